/*
 * Builds token claims on demand from the stored code, device id, clock and language.
 */
package be.nordeno.cloudcall.data.jwt

import android.content.Context

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.util.getDeviceUniqueId

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PayloadProvider @Inject constructor(
    @ApplicationContext private val context: Context,
    private val preferenceService: CloudCallPreferenceService
) {
    val payload: Payload?
        get() {
            val deviceUniqueId = context.getDeviceUniqueId()
            // Whole Unix seconds as text, e.g. 5999 ms gives "5".
            val now = (System.currentTimeMillis() / 1000).toString()
            // No stored code means no payload, which makes TokenGenerator return an empty token.
            return preferenceService.code?.let {
                // Positional: code becomes sub, device id iss, time iat, language lang.
                Payload(
                    it,
                    deviceUniqueId,
                    now,
                    preferenceService.language,
                    AUDIENCE
                )
            }
        }

    companion object {
        private const val AUDIENCE = "6.4"
    }
}

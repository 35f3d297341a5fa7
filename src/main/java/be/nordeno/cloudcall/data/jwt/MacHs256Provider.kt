/*
 * Creates an HMAC-SHA256 signer keyed with the stored API key's UTF-8 bytes.
 */
package be.nordeno.cloudcall.data.jwt

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MacHs256Provider @Inject constructor(
    private val preferenceService: CloudCallPreferenceService
) {
    private val secretKey: SecretKeySpec?
        get() = preferenceService.apiKey?.toByteArray()?.let {
            SecretKeySpec(it, ALG_SH256)
        }

    /**
     * Null while no API key is stored; each read builds a fresh initialized Mac, so a changed key
     * applies to the next token.
     */
    val macHs256: Mac?
        get() = secretKey?.let {
            Mac.getInstance(ALG_SH256).apply {
                init(it)
            }
        }

    companion object {
        const val ALG_SH256 = "HmacSHA256"
    }
}

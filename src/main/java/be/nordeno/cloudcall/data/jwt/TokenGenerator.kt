/*
 * Produces a compact JWT signed with HMAC-SHA256, or an empty string when claims or key are
 * missing.
 */
package be.nordeno.cloudcall.data.jwt

import be.nordeno.cloudcall.util.urlSafeBase64EncodedString

import com.google.gson.Gson

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TokenGenerator @Inject constructor(
    private val payloadProvider: PayloadProvider,
    private val macHs256Provider: MacHs256Provider
) {
    fun generateJwt(): String {
        var jwt = ""
        val payload = payloadProvider.payload
        val macHs256 = macHs256Provider.macHs256
        // Both are read fresh on each call, so iat and the key reflect current preferences.
        if (payload != null && macHs256 != null) {
            val gson = Gson()
            val payloadJson = gson.toJson(payload)
            val headerJson = gson.toJson(Header())
            val headerStr = headerJson.urlSafeBase64EncodedString()
            val payloadStr = payloadJson.urlSafeBase64EncodedString()
            jwt = "$headerStr.$payloadStr"
            // The signature covers the encoded header.payload text, not the raw JSON, and becomes
            // the third segment.
            val jwtBytes = jwt.toByteArray()
            val macHs256FinalBytes = macHs256.doFinal(jwtBytes)
            jwt += ".${macHs256FinalBytes.urlSafeBase64EncodedString()}"
        }

        return jwt
    }
}

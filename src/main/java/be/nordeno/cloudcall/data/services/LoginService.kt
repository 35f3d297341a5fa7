/*
 * Logs a user in, either with credentials or with an SSO token, and attaches a SHA-256 hash of the
 * login fields to each request. Both paths compute the hash, call LoginApi through executeApi and,
 * only on Result.Success, store the API key, code, account name and user name in
 * CloudCallPreferenceService. Failures are returned unchanged and leave the preferences untouched.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.api.LoginApi
import be.nordeno.cloudcall.data.api.request.LoginRequest
import be.nordeno.cloudcall.data.api.request.SsoLoginRequest
import be.nordeno.cloudcall.data.api.response.LoginResponse
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.domain.models.SsoAuthInfo
import be.nordeno.cloudcall.log.Logger
import be.nordeno.cloudcall.util.bytesToHex
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoginService @Inject constructor(
    private val loginApi: LoginApi,
    private val preferenceService: CloudCallPreferenceService
) : BaseService() {
    suspend fun loginUser(
        username: String,
        password: String,
        code: String,
        uid: String,
        timestamp: String,
        language: String
    ):
            Result<LoginResponse> {
        // The hash covers username, password, code, uid and timestamp, but not language.
        val hash: String? = generateHash256(username, password, code, uid, timestamp)
        val loginResponse = executeApi {
            loginApi.loginUser(
                LoginRequest(
                    username = username,
                    password = password,
                    code = code,
                    uid = uid,
                    timestamp = timestamp,
                    language = language,
                    hash = hash!!
                )
            )
        }

        if (loginResponse is Result.Success) {
            saveAuthInfo(loginResponse.successData, username, false)
        }
        return loginResponse
    }

    suspend fun loginUserViaSso(
        ssoAuthInfo: SsoAuthInfo,
        uid: String,
        timestamp: String,
        language: String
    ):
            Result<LoginResponse> {
        val hash: String? = generateHash256(ssoAuthInfo.email, "", "", uid, timestamp)
        val loginResponse = executeApi {
            loginApi.loginUserViaSso(
                SsoLoginRequest(
                    source = ssoAuthInfo.source,
                    email = ssoAuthInfo.email,
                    token = ssoAuthInfo.token,
                    uid = uid,
                    timestamp = timestamp,
                    language = language,
                    hash = hash!!
                )
            )
        }

        if (loginResponse is Result.Success) {
            saveAuthInfo(loginResponse.successData, ssoAuthInfo.username, true)
        }
        return loginResponse
    }

    private fun saveAuthInfo(loginResponse: LoginResponse, username: String, typeSso: Boolean) {
        preferenceService.apiKey = loginResponse.apiKey
        preferenceService.code = loginResponse.code
        // The two login types store different fields: SSO uses the SsoAuthInfo username as account
        // name and the response code as user name. Credential login uses the server account and
        // the typed username.
        preferenceService.accountName = if (typeSso) username else loginResponse.account
        preferenceService.userName = if (typeSso) loginResponse.code else username
    }

    private fun generateHash256(
        username: String,
        password: String,
        code: String,
        uid: String,
        timestamp: String
    ): String? {
        try {
            // The field order and separators determine the digest, so any change here produces a
            // different hash.
            val plaintext =
                "username=$username:password=$password:code=$code:uid=$uid:timestamp=$timestamp"

            // Kotlin's toByteArray encodes as UTF-8 by default.
            val digest = MessageDigest.getInstance("SHA-256").digest(plaintext.toByteArray())
            return bytesToHex(digest)
        } catch (e: NoSuchAlgorithmException) {
            Logger.w("Can't calculate SHA-256")
            return null
        }
    }
}

/*
 * Adds a Bearer JWT Authorization header to every OkHttp request made while the user is logged in,
 * and passes other requests through unchanged.
 */
package be.nordeno.cloudcall.data

import be.nordeno.cloudcall.data.jwt.TokenGenerator
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class AuthorizationTokenInterceptor @Inject constructor(
    private val preferenceService: CloudCallPreferenceService,
    private val tokenGenerator: TokenGenerator,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // don't add an auth header if we are not logged in
        if (!preferenceService.isLoggedIn()) return chain.proceed(chain.request())

        // A token is generated for each intercepted request. The request is rebuilt and not
        // changed in place, because OkHttp requests are immutable.
        val jwt = tokenGenerator.generateJwt()
        val newRequest = chain.request().newBuilder().addHeader("Authorization", "Bearer $jwt")
            .build()
        return chain.proceed(newRequest)
    }
}

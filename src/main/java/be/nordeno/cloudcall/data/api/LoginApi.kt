/*
 * Retrofit interface for two ways of logging in: activation with a LoginRequest and sso_activate
 * with an SsoLoginRequest. Both yield a LoginResponse. While not logged in,
 * AuthorizationTokenInterceptor sends these without an Authorization header.
 */
package be.nordeno.cloudcall.data.api

import be.nordeno.cloudcall.data.api.request.LoginRequest
import be.nordeno.cloudcall.data.api.request.SsoLoginRequest
import be.nordeno.cloudcall.data.api.response.ApiResponse
import be.nordeno.cloudcall.data.api.response.LoginResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi {

    @POST("/api/cloudcall/v2/activate")
    suspend fun loginUser(@Body loginRequest: LoginRequest): Response<ApiResponse<LoginResponse>>

    @POST("/api/cloudcall/v2/sso_activate")
    suspend fun loginUserViaSso(@Body loginRequest: SsoLoginRequest) : Response<ApiResponse<LoginResponse>>
}

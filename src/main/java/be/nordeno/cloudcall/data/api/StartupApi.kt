/*
 * Retrofit interface whose single GET, the startup call, returns SipAccounts wrapped in
 * ApiResponse.
 */
package be.nordeno.cloudcall.data.api

import be.nordeno.cloudcall.data.api.response.ApiResponse
import be.nordeno.cloudcall.data.api.response.SipAccounts
import retrofit2.Response
import retrofit2.http.GET

interface StartupApi {

    @GET("/api/cloudcall/v2/startup")
    suspend fun startup(): Response<ApiResponse<SipAccounts>>
}

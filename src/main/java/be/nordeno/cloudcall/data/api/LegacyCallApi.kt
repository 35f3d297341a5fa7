/*
 * Retrofit interface with one call: posting a LegacyCallRequest to the dial endpoint, which
 * answers with an ApiSuccess wrapped in ApiResponse.
 */
package be.nordeno.cloudcall.data.api

import be.nordeno.cloudcall.data.api.request.LegacyCallRequest
import be.nordeno.cloudcall.data.api.response.ApiResponse
import be.nordeno.cloudcall.data.api.response.ApiSuccess
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface LegacyCallApi {

    @POST("/api/cloudcall/v2/dial")
    suspend fun dialLegacyCall(@Body legacyCallRequest: LegacyCallRequest)
    : Response<ApiResponse<ApiSuccess>>
}

/*
 * Retrofit interface for the outbound number on the outboundcid path. GET returns an
 * OutboundNumberResponse, and POST takes an OutboundNumberRequest and answers with an ApiSuccess.
 */
package be.nordeno.cloudcall.data.api

import be.nordeno.cloudcall.data.api.request.OutboundNumberRequest
import be.nordeno.cloudcall.data.api.response.ApiResponse
import be.nordeno.cloudcall.data.api.response.ApiSuccess
import be.nordeno.cloudcall.data.api.response.OutboundNumberResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface OutboundNumberApi {

    @GET("/api/cloudcall/v2/outboundcid")
    suspend fun getOutboundNumber(): Response<ApiResponse<OutboundNumberResponse>>

    @POST("/api/cloudcall/v2/outboundcid")
    suspend fun updateOutboundNumber(@Body outboundNumberRequest: OutboundNumberRequest)
    : Response<ApiResponse<ApiSuccess>>
}

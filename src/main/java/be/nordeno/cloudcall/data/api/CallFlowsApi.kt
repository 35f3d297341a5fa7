/*
 * Retrofit interface for reading the call flows and posting a change to a call flow or a phone
 * number. Each method returns Retrofit's Response, so an HTTP error status comes back as a value
 * to inspect, not as an exception.
 */
package be.nordeno.cloudcall.data.api

import be.nordeno.cloudcall.data.api.request.CallFlowRequest
import be.nordeno.cloudcall.data.api.request.PhoneNumberRequest
import be.nordeno.cloudcall.data.api.response.ApiResponse
import be.nordeno.cloudcall.data.api.response.ApiSuccess
import be.nordeno.cloudcall.data.api.response.CallFlowsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CallFlowsApi {

    @GET("/api/cloudcall/v2/callflows")
    suspend fun getCallFlows(): Response<ApiResponse<CallFlowsResponse>>

    /**
     * Updates use the singular callflow path, while reads use the plural callflows.
     */
    @POST("/api/cloudcall/v2/callflow")
    suspend fun updateCallFlow(@Body callFlowRequest: CallFlowRequest)
    : Response<ApiResponse<ApiSuccess>>

    @POST("/api/cloudcall/v2/phonenumber")
    suspend fun updatePhoneNumber(@Body phoneNumbersRequest: PhoneNumberRequest)
    : Response<ApiResponse<ApiSuccess>>
}

/*
 * Retrofit interface that reads the call queues and posts queue changes. Both use the same queues
 * path and differ only in GET versus POST.
 */
package be.nordeno.cloudcall.data.api

import be.nordeno.cloudcall.data.api.request.CallQueueRequest
import be.nordeno.cloudcall.data.api.response.ApiResponse
import be.nordeno.cloudcall.data.api.response.ApiSuccess
import be.nordeno.cloudcall.data.api.response.CallQueues
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CallQueuesApi {

    @GET("/api/cloudcall/v2/queues")
    suspend fun getCallQueue(): Response<ApiResponse<CallQueues>>

    @POST("/api/cloudcall/v2/queues")
    suspend fun updateCallQueue(@Body callQueueRequest: CallQueueRequest)
    : Response<ApiResponse<ApiSuccess>>
}

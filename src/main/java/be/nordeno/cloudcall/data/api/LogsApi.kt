/*
 * Retrofit interface that uploads a LogsRequest to the logs endpoint by POST and returns the
 * wrapped ApiSuccess.
 */
package be.nordeno.cloudcall.data.api

import be.nordeno.cloudcall.data.api.request.LogsRequest
import be.nordeno.cloudcall.data.api.response.ApiResponse
import be.nordeno.cloudcall.data.api.response.ApiSuccess
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface LogsApi {

    @POST("/api/cloudcall/v2/logs")
    suspend fun updateLogs(@Body logsRequest: LogsRequest)
    : Response<ApiResponse<ApiSuccess>>
}

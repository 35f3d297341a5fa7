/*
 * Retrofit interface for the pbx settings: one GET and three POSTs to the same path. The POSTs
 * differ only in the Kotlin type of their body. Which setting changes is therefore decided by the
 * JSON that each request type serializes to, not by the URL. All three share the same ApiSuccess
 * reply.
 */
package be.nordeno.cloudcall.data.api

import be.nordeno.cloudcall.data.api.request.PbxInboundRequest
import be.nordeno.cloudcall.data.api.request.PbxStandByRequest
import be.nordeno.cloudcall.data.api.request.PbxUpdateRequest
import be.nordeno.cloudcall.data.api.response.ApiResponse
import be.nordeno.cloudcall.data.api.response.ApiSuccess
import be.nordeno.cloudcall.data.api.response.PbxResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PbxApi {
    @GET("/api/cloudcall/v2/pbx")
    suspend fun getPbxSettings(): Response<ApiResponse<PbxResponse>>

    @POST("/api/cloudcall/v2/pbx")
    suspend fun updateInbound(@Body pbxInboundRequest: PbxInboundRequest)
            : Response<ApiResponse<ApiSuccess>>

    @POST("/api/cloudcall/v2/pbx")
    suspend fun updatePbx(@Body pbxUpdateRequest: PbxUpdateRequest)
            : Response<ApiResponse<ApiSuccess>>

    @POST("/api/cloudcall/v2/pbx")
    suspend fun updateStandBy(@Body pbxStandByRequest: PbxStandByRequest)
            : Response<ApiResponse<ApiSuccess>>
}

/*
 * Retrofit interface that fetches the dnd state as a DndStatus. It changes the state by posting a
 * DndStatusRequest to the same path, which replies with an ApiSuccess.
 */
package be.nordeno.cloudcall.data.api

import be.nordeno.cloudcall.data.api.request.DndStatusRequest
import be.nordeno.cloudcall.data.api.response.ApiResponse
import be.nordeno.cloudcall.data.api.response.ApiSuccess
import be.nordeno.cloudcall.data.api.response.DndStatus
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DndApi {

    @GET("/api/cloudcall/v2/dnd")
    suspend fun getDndStatus(): Response<ApiResponse<DndStatus>>

    @POST("/api/cloudcall/v2/dnd")
    suspend fun updateDnd(@Body dndStatusRequest: DndStatusRequest)
    : Response<ApiResponse<ApiSuccess>>
}

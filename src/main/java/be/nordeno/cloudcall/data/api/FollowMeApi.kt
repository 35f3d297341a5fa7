/*
 * Retrofit interface that reads the follow-me settings as a FollowMeResponse. It changes them by
 * posting a FollowMeRequest to the same followme path, which answers with an ApiSuccess.
 */
package be.nordeno.cloudcall.data.api

import be.nordeno.cloudcall.data.api.request.FollowMeRequest
import be.nordeno.cloudcall.data.api.response.ApiResponse
import be.nordeno.cloudcall.data.api.response.ApiSuccess
import be.nordeno.cloudcall.data.api.response.FollowMeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface FollowMeApi {

    @GET("/api/cloudcall/v2/followme")
    suspend fun getFollowMe(): Response<ApiResponse<FollowMeResponse>>

    @POST("/api/cloudcall/v2/followme")
    suspend fun updateFollowMe(@Body followMeRequest: FollowMeRequest)
    : Response<ApiResponse<ApiSuccess>>
}

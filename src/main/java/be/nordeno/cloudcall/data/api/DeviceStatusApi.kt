/*
 * Retrofit interface to read the device status and to post a new one, both on the device_status
 * path. The leading slash in each path makes it resolve from the host root, ignoring any path in
 * the base URL.
 */
package be.nordeno.cloudcall.data.api

import be.nordeno.cloudcall.data.api.request.DeviceStatusRequest
import be.nordeno.cloudcall.data.api.response.ApiResponse
import be.nordeno.cloudcall.data.api.response.ApiSuccess
import be.nordeno.cloudcall.data.api.response.DeviceStatusResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DeviceStatusApi {

    @GET("/api/cloudcall/v2/device_status")
    suspend fun getDeviceStatus(): Response<ApiResponse<DeviceStatusResponse>>

    @POST("/api/cloudcall/v2/device_status")
    suspend fun postDeviceStatus(@Body deviceStatusRequest: DeviceStatusRequest)
    : Response<ApiResponse<ApiSuccess>>
}

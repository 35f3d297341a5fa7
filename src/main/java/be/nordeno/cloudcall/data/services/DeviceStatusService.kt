/*
 * Wraps the device status API in two suspend calls that run through the inherited executeApi, so
 * callers get a Result instead of the raw response. Neither call reads or writes preferences.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.api.DeviceStatusApi
import be.nordeno.cloudcall.data.api.request.DeviceStatusRequest
import be.nordeno.cloudcall.data.api.response.ApiSuccess
import be.nordeno.cloudcall.data.api.response.DeviceStatusResponse
import be.nordeno.cloudcall.data.result.Result

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeviceStatusService @Inject constructor(
    private val deviceStatusApi: DeviceStatusApi
) : BaseService() {

    suspend fun getDeviceStatus(): Result<DeviceStatusResponse> =
        executeApi { deviceStatusApi.getDeviceStatus() }

    /**
     * Called with no argument, the request carries status 0.
     */
    suspend fun postDeviceStatus(status: Int = 0): Result<ApiSuccess> =
        executeApi { deviceStatusApi.postDeviceStatus(DeviceStatusRequest(status)) }
}

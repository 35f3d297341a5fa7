/*
 * Keeps the FollowMe settings (status, number and ring time) in step between the server and
 * CloudCallPreferenceService. Both calls go through executeApi and write all three preferences
 * only on Result.Success. getFollowMe copies the values from the response, and updateFollowMe
 * copies them from its own arguments. A failed call returns its Result as is and leaves the stored
 * settings untouched.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.api.FollowMeApi
import be.nordeno.cloudcall.data.api.request.FollowMeRequest
import be.nordeno.cloudcall.data.api.response.ApiSuccess
import be.nordeno.cloudcall.data.api.response.FollowMeResponse
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.result.Result

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FollowMeService @Inject constructor(
    private val followMeApi: FollowMeApi,
    private val preferenceService: CloudCallPreferenceService
) : BaseService() {

    /**
     * ringTime defaults to the stored one. The three preferences take the request values only on success, so a
     * rejected update never puts local settings ahead of the server.
     */
    suspend fun updateFollowMe(status: Int, number: String, ringTime: Int = preferenceService.ringTime): Result<ApiSuccess> {
        // If ringTime is left out, the stored value is sent and then written back unchanged, so
        // only status and number can change.
        val result = executeApi { followMeApi.updateFollowMe(FollowMeRequest(status, number, ringTime)) }
        if (result is Result.Success) {
            preferenceService.followMeStatus = status
            preferenceService.ringTime = ringTime
            preferenceService.number = number
        }
        return result
    }

    suspend fun getFollowMe(): Result<FollowMeResponse> {
        val result = executeApi { followMeApi.getFollowMe() }
        if (result is Result.Success) {
            preferenceService.followMeStatus = result.successData.status
            // The response names this field ringtime, with a lower-case t.
            preferenceService.ringTime = result.successData.ringtime
            preferenceService.number = result.successData.number
        }
        return result
    }

}

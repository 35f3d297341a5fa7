/*
 * Reads and writes the Dnd status on the server and mirrors it into
 * CloudCallPreferenceService.dndStatus. Both methods call the API through executeApi and write the
 * preference only on Result.Success, so a failed call leaves the stored status unchanged.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.api.DndApi
import be.nordeno.cloudcall.data.api.request.DndStatusRequest
import be.nordeno.cloudcall.data.api.response.ApiSuccess
import be.nordeno.cloudcall.data.api.response.DndStatus
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.result.Result

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DndService @Inject constructor(
    private val dndApi: DndApi,
    private val preferenceService: CloudCallPreferenceService
) : BaseService() {

    suspend fun updateDnd(status: Int): Result<ApiSuccess> {
        val result = executeApi { dndApi.updateDnd(DndStatusRequest(status)) }
        if (result is Result.Success) {
            // Stores the value that was sent, since nothing is read from the response here.
            preferenceService.dndStatus = status
        }
        return result
    }

    suspend fun getDndStatus(): Result<DndStatus> {
        val result = executeApi { dndApi.getDndStatus() }
        if (result is Result.Success) {
            // Here the stored value comes from the server's reply.
            preferenceService.dndStatus = result.successData.status
        }
        return result
    }

}

/*
 * Reads and changes the follow-me setting through FollowMeService and publishes the latest known
 * state in statusUpdate. Each request sets the inherited mutableLoading to true, then back to
 * false once the result arrives. Messages go out through mutableAlert. getPreservedFollowMe reads
 * only the stored preferences.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.viewModelScope

import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.services.FollowMeService
import be.nordeno.cloudcall.domain.models.FollowMe

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FollowMeViewModel @Inject constructor(
    private val followMeService: FollowMeService,
    private val preferenceService: CloudCallPreferenceService,
    connectivityChangeInfo: ConnectivityChangeInfo
) : BaseSettingsViewModel(connectivityChangeInfo) {
    /**
     * Stays null until getFollowMe or a successful updateFollowMe emits a value.
     */
    private val _statusUpdate = MutableStateFlow<FollowMe?>(null)
    val statusUpdate: StateFlow<FollowMe?> = _statusUpdate.asStateFlow()

    val number: String
        get() = preferenceService.number

    /**
     * Default arguments are read from preferences at each call, so a call with no arguments
     * resends the stored status and number. On success, statusUpdate takes the values that were
     * sent, not values read back from the server.
     */
    fun updateFollowMe(
        status: Int = preferenceService.followMeStatus,
        number: String = preferenceService.number
    ) {
        job = viewModelScope.launch {
            mutableLoading.update { true }
            var message: String?
            when (val result = followMeService.updateFollowMe(status, number)) {
                is Result.Success -> {
                    _statusUpdate.update { FollowMe(number, status) }
                    message = result.successData.message
                }
                is Result.Failure -> {
                    message = result.errorData.message
                }
            }
            // Loading is cleared before the alert is emitted. The alert is sent on both success
            // and failure, and its message may be null.
            mutableLoading.update { false }
            mutableAlert.emit(message)
        }
    }

    fun getFollowMe() {
        viewModelScope.launch {
            mutableLoading.emit(true)
            // On failure only an alert is sent, and statusUpdate keeps its previous value.
            when (val result = followMeService.getFollowMe()) {
                is Result.Success -> {
                    val followMe = result.successData.toModel()
                    _statusUpdate.emit(followMe)
                }
                is Result.Failure -> mutableAlert.emit(result.errorData.message)
            }
            mutableLoading.emit(false)
        }
    }

    /**
     * Makes no network call, so the result can differ from what the server last returned.
     */
    fun getPreservedFollowMe(): FollowMe = FollowMe(preferenceService.number, preferenceService.followMeStatus)
}

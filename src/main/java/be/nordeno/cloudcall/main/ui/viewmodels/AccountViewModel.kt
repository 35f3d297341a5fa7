/*
 * Backs the account settings screen by reading stored user and account names, loading or posting
 * device status through DeviceStatusService, and relaying logout and termination flows from the
 * SIP service. Both network calls run in viewModelScope, raise the inherited loading flag before
 * the request and lower it after the result is handled. Failures never throw here; they become
 * alert messages. postDeviceStatus reports its outcome twice: a Boolean on
 * onRemoteDeviceLoggedOut, then the message on the alert flow.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import android.content.Context

import androidx.lifecycle.viewModelScope

import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo
import be.nordeno.cloudcall.data.api.response.DeviceStatusResponse
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.services.DeviceStatusService
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.data.services.StartupService

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountViewModel @Inject constructor(
    private val preferenceService: CloudCallPreferenceService,
    private val sipService: SoftphoneSipService,
    private val startupService: StartupService,
    private val deviceStatusService: DeviceStatusService,
    connectivityChangeInfo: ConnectivityChangeInfo
) : BaseSettingsViewModel(connectivityChangeInfo) {

    /**
     * Passed straight through from the SIP service rather than owned by this view model.
     */
    val onAccountLoggedOut: SharedFlow<Boolean> = sipService.onAccountLoggedOut

    /**
     * With no replay, a value emitted while nothing is collecting is not kept for later
     * collectors.
     */
    private val _onRemoteDeviceLoggedOut = MutableSharedFlow<Boolean>()
    val onRemoteDeviceLoggedOut: SharedFlow<Boolean> = _onRemoteDeviceLoggedOut.asSharedFlow()

    val terminatingFlow: Flow<Boolean> = sipService.terminatingFlow

    private val _deviceStatus: MutableStateFlow<DeviceStatusResponse?> = MutableStateFlow(null)
    val deviceStatus: StateFlow<DeviceStatusResponse?> = _deviceStatus.asStateFlow()

    fun authUsername(): String? = preferenceService.userName

    fun authAccount(): String? = preferenceService.accountName

    fun fetchDeviceStatus() {
        viewModelScope.launch {
            mutableLoading.update { true }

            // Success replaces the stored status; failure keeps the previous status, possibly
            // still null, and only emits the error message.
            when (val result = deviceStatusService.getDeviceStatus()) {
                is Result.Success -> _deviceStatus.update { result.successData }
                is Result.Failure -> mutableAlert.emit(result.errorData.message)
            }

            mutableLoading.update { false }
        }
    }

    fun postDeviceStatus(context: Context) {
        // The launched coroutine is kept in the inherited job property, replacing any earlier
        // reference.
        job = (
            viewModelScope.launch {
                mutableLoading.update { true }

                // Both branches reduce to a success flag plus a message, so one emission path
                // below serves either outcome.
                val (success, message) = when (val result = deviceStatusService.postDeviceStatus()) {
                    is Result.Success -> true to result.successData.message
                    is Result.Failure -> false to result.errorData.message
                }

                _onRemoteDeviceLoggedOut.emit(success)

                mutableLoading.update { false }

                // The alert goes out after loading is cleared, so it is always the last emission
                // of this call.
                mutableAlert.emit(message)
            }
        )
    }

    fun logout() {
        // Marks the API data as not fetched before the SIP logout begins.
        startupService.isApiFetched = false

        sipService.logout(true)
    }
}

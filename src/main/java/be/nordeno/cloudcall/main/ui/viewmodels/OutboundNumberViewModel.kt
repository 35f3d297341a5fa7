/*
 * Loads the list of outbound phone numbers and changes the selected one through the service,
 * publishing results as state. Each action runs in a coroutine that raises the inherited loading
 * flag around the service call. Failures become alert messages, and a successful update triggers a
 * fresh fetch of the list.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.viewModelScope

import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo
import be.nordeno.cloudcall.data.api.response.OutboundNumber
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.services.OutboundNumberService

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class OutboundNumberViewModel @Inject constructor(
    private val outboundNumberService: OutboundNumberService,
    connectivityChangeInfo: ConnectivityChangeInfo
) : BaseSettingsViewModel(connectivityChangeInfo) {
    /**
     * Starts empty and is replaced wholesale on each successful fetch; a failure leaves the
     * previous list unchanged.
     */
    private val _outboundNumber = MutableStateFlow<List<OutboundNumber>>(emptyList())
    val outboundNumber: StateFlow<List<OutboundNumber>> = _outboundNumber.asStateFlow()

    fun getOutboundNumber() {
        viewModelScope.launch {
            mutableLoading.update { true }
            when (val result = outboundNumberService.getOutboundNumber()) {
                is Result.Success -> _outboundNumber.update { result.successData.phoneNumbers }
                is Result.Failure -> mutableAlert.emit(result.errorData.message)
            }
            mutableLoading.update { false }
        }
    }

    fun updateOutboundNumber(phoneNumberId: String) {
        // The launched coroutine is kept in the inherited job field.
        job = viewModelScope.launch {
            mutableLoading.update { true }
            val message = when (val result = outboundNumberService.updateOutboundNumber(phoneNumberId)) {
                is Result.Success -> {
                    // Starts a separate, unawaited refresh coroutine, so its own loading toggles
                    // run independently of this one.
                    getOutboundNumber()
                    result.successData.message
                }

                is Result.Failure -> result.errorData.message
            }
            mutableLoading.update { false }
            // Both outcomes show a message, emitted only after loading is cleared.
            mutableAlert.emit(message)
        }
    }
}

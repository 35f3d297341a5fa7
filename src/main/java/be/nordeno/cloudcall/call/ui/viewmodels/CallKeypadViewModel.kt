/*
 * Backs the in-call keypad: it sends DTMF tones through the service and keeps the digits typed so
 * the screen can show them.
 */
package be.nordeno.cloudcall.call.ui.viewmodels

import androidx.lifecycle.ViewModel
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CallKeypadViewModel @Inject constructor(
    private val sipService: SoftphoneSipService
) : ViewModel() {

    val callInFocusFlow = sipService.callInFocusFlow

    private val _dtmfDigits = MutableStateFlow("")
    val dtmfDigits = _dtmfDigits.asStateFlow()
    /**
     * This sets the digit string to newDigits rather than only emptying it. Pass an empty string
     * to clear it.
     */
    fun clearDtmfDigits(newDigits: String) {
        _dtmfDigits.value = newDigits
    }

    fun getConfCallCount(confId: String) = sipService.getConfCallCount(confId)

    fun hangUp(callId: String) = sipService.hangUp(callId)

    fun dtmfOn(code: Char) {
        sipService.dtmfOn(code)
        // The digit is added on key-down only, so each press adds one character however long it is
        // held.
        _dtmfDigits.value += code
    }

    fun dtmfOff() = sipService.dtmfOff()
}

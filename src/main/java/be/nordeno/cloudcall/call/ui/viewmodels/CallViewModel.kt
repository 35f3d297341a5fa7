/*
 * Exposes the softphone service's call state to the in-call screen and passes the user's call
 * actions back to it. Most flows and properties read straight from SoftphoneSipService, while
 * transfer and call-to-add state lives in the injected CallRedirection. callDurationFlow derives a
 * ticking timer from the focused call. joinCall(ActiveCalls) chooses between a direct join, a
 * conference join and a picker prompt, which the screen receives through showCallPicker. The AI
 * conference flag is kept in the companion object, so every instance of this view model shares it.
 */
package be.nordeno.cloudcall.call.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import be.nordeno.cloudcall.call.ui.fragments.CallFragmentArgs
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.data.sip.ActiveCalls
import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.data.sip.CallRedirection
import be.nordeno.cloudcall.data.sip.CloudCallHoldState
import be.nordeno.cloudcall.data.sip.CloudCallState
import be.nordeno.cloudcall.data.sip.formatElapsedTime
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@HiltViewModel
class CallViewModel @Inject constructor(
    private val sipService: SoftphoneSipService,
    private val callRedirection: CallRedirection,
    savedStateHandle: SavedStateHandle
) : BaseCallViewModel(sipService) {
    /**
     * Read once from the navigation arguments when the view model is created.
     */
    val showAnimation = CallFragmentArgs.fromSavedStateHandle(savedStateHandle).showAnimation
    val callInFocusFlow: Flow<Call?> = sipService.callInFocusFlow
    val activeCallsFlow: Flow<List<Call>> = sipService.activeCallsFlow
    val establishedCallsFlow: Flow<List<Call>> = sipService.establishedCallsFlow
    val outgoingCallFlow: Flow<Call?> = sipService.getOutgoingRingingCallFlow()
    /**
     * Created with no replay, so a true emitted while nothing collects showCallPicker is dropped
     * and the picker is not shown later.
     */
    private val _showCallPicker = MutableSharedFlow<Boolean>()
    val showCallPicker = _showCallPicker.asSharedFlow()
    val parentCallFlow: Flow<String> = sipService.parentCallFlow
    val confCalls: Flow<ActiveCalls> = sipService.confCalls

    // Emits the elapsed time of the focused call every second while it is established, null otherwise
    val callDurationFlow: Flow<String?> =
        callInFocusFlow.transformLatest { call: Call? ->
            if (call != null && call.state == CloudCallState.ESTABLISHED) {
                // transformLatest cancels this loop as soon as callInFocusFlow emits again, so the
                // endless loop runs only until the focused call changes or collection stops.
                while (true) {
                    // The first value is emitted at once, and each later value follows about one
                    // second after the one before.
                    emit(call.formatElapsedTime())
                    delay(1000)
                }
            } else {
                emit(null)
            }
        }

    // DTMF
    fun dtmfOn(ch: Char) = sipService.dtmfOn(ch)

    fun dtmfOff() = sipService.dtmfOff()

    // Call transfer

    val aiCallAssistantStatus: Boolean
        get() = sipService.getAiCallAssistantStatus()

    /**
     * True only when a transfer is in progress, the list holds at least two calls and one of them
     * is the call being redirected; a transfer with a single listed call gives false.
     */
    fun isAttTransferring(calls: List<Call>): Boolean {
        return isAttTransferring() && calls.size > 1 &&
                calls.any { it.callId == callRedirection.callId }
    }

    val callCount: Int
        get() = sipService.getCurrentCallCount()

    val isConferenceExists: Boolean
        get() = sipService.isConferenceExists()

    fun getCallToAdd(): String? {
        return callRedirection.callToAddId
    }

    /**
     * With withPickCall false the call to add is stored without notifying listeners of the change.
     */
    fun setCallToAdd(callId: String, withPickCall: Boolean = true) {
        callRedirection.setCallToAdd(callId, withPickCall)
    }

    fun isAttTransferring(): Boolean {
        return callRedirection.isAttTransferring
    }

    fun cancelTransfer() {
        callRedirection.cancelRedirection()
    }

    fun getConfCallCount(confId: String) = sipService.getConfCallCount(confId)

    fun setCallHeld(call: Call) {
        // Toggles the hold: a call with no hold goes to LOCAL_HOLD, and any other hold state is
        // sent as NONE, which releases it.
        val holdState = if (call.holdState == CloudCallHoldState.NONE) {
            CloudCallHoldState.LOCAL_HOLD
        } else {
            CloudCallHoldState.NONE
        }
        sipService.setCallHeld(call.callId, holdState)
    }

    fun joinCall(targetCallId: String) {
        sipService.joinCalls(targetCallId)
    }

    fun joinCall(activeCalls: ActiveCalls) {
        viewModelScope.launch {
            // The focused call is left out. With exactly one other call and no conference, the two
            // are joined. With no other call but a conference, the focused call joins that
            // conference. Any other mix asks the user to pick the call to join.
            val calls = activeCalls.calls.filter { it.callId != sipService.callIdInFocus }
            // With focused call A and other call B and no conference, A and B are joined; with
            // only A and conference C, A joins C.
            if (calls.size == 1 && activeCalls.conf == null
            ) {
                sipService.joinCalls(calls[0].callId)
            } else if (calls.isEmpty() && activeCalls.conf != null) {
                // The !! requires that a call is still in focus and that conf is still set when
                // this coroutine runs.
                sipService.joinCallToConference(
                    callId = sipService.callIdInFocus!!,
                    conferenceId = activeCalls.conf!!.id
                )
            } else if (calls.isNotEmpty()) {
                // Reached with two or more other calls, or one other call plus a conference; with
                // no other call and no conference nothing happens.
                _showCallPicker.emit(true)
            }
        }
    }

    fun split(confId: String) {
        sipService.split(confId)
    }

    fun hangUp(callId: String) = sipService.hangUp(callId)

    fun isAiCallAssistantDisabled(): Boolean = sipService.isAiCallAssistantDisabled

    fun setAiCallAssistantDisabled(disable: Boolean) {
        sipService.isAiCallAssistantDisabled = disable
    }

    val isAiConferenceEnabled: Boolean
        get() = CallViewModel.isAiConferenceEnabled

    fun setAiConferenceEnabled(value: Boolean) {
        CallViewModel.isAiConferenceEnabled = value
    }

    fun setShowStartConfCallDialog(value: Boolean) {
        sipService.isShowStartConfCallDialog = value
    }

    fun isShowStartConfCallDialog(): Boolean {
        return sipService.isShowStartConfCallDialog
    }

    companion object {
        /**
         * Lives for the whole process rather than in SavedStateHandle, so it is shared by all
         * instances and starts as false again after a process restart.
         */
        private var isAiConferenceEnabled = false
    }
}

/*
 * Drives the transfer, join and hang-up buttons of an active call. It pairs CallRedirection, which
 * tracks an ongoing transfer, with the SIP service, which acts on the calls. Both transfer starts
 * put the call on local hold right after the redirection begins. Hanging up first completes any
 * pending redirection.
 */
package be.nordeno.cloudcall.call.ui.viewmodels

import androidx.lifecycle.ViewModel
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.data.sip.ActiveCalls
import be.nordeno.cloudcall.data.sip.CallRedirection
import be.nordeno.cloudcall.data.sip.CloudCallHoldState
import javax.inject.Inject

class CallTransferActionsViewModel @Inject constructor(
    private val sipService: SoftphoneSipService,
    private val callRedirection: CallRedirection
) : ViewModel() {

    val callInFocusFlow = sipService.callInFocusFlow
    val confCalls = sipService.confCalls

    fun beginTransfer(callId: String) {
        callRedirection.beginTransfer(callId)
        sipService.setCallHeld(callId, CloudCallHoldState.LOCAL_HOLD)
    }

    fun beginAttTransfer(callId: String) {
        callRedirection.beginAttTransfer(callId)
        sipService.setCallHeld(callId, CloudCallHoldState.LOCAL_HOLD)
    }

    /**
     * completeTransfer runs before hangUp, so the redirection is closed before the call ends.
     */
    fun hangUp(callId: String) {
        callRedirection.completeTransfer()
        sipService.hangUp(callId)
    }

    fun getCallCount() = sipService.getCurrentCallCount()

    fun joinCall(targetCallId: String) {
        sipService.joinCalls(targetCallId)
    }

    fun attTransfer(callId: String) {
        sipService.attTransfer(callId)
    }

    fun cancelTransfer() {
        callRedirection.cancelRedirection()
    }

    fun setAiCallAssistantDisabled(value: Boolean) {
        sipService.isAiCallAssistantDisabled = value
    }

    /**
     * The other calls are found by leaving out the currently focused id. For example, with calls A
     * (focused) and B and no conference, otherCalls is [B] and B is joined. With only A and a
     * conference, A is added to it. With one other call and a conference, or two or more others,
     * nothing happens.
     */
    fun joinCall(activeCalls: ActiveCalls) {
        val otherCalls = activeCalls.calls.filter { it.callId != sipService.callIdInFocus }
        when (otherCalls.size) {
            0 -> {
                /* Join call to conference */
                if (activeCalls.conf != null) {
                    sipService.joinCallToConference(sipService.callIdInFocus!!, activeCalls.conf.id)
                }
            }
            1 -> {
                if (activeCalls.conf == null) {
                    sipService.joinCalls(otherCalls[0].callId)
                } else {
                    return
                }
            }
            else -> {
                /* Do nothing */
            }
        }
    }
}

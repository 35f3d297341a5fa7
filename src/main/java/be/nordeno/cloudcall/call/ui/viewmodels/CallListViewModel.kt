/*
 * Backs a list of calls that the user picks from. The navigation argument decides what a pick
 * does: switch focus to that call or join it with the current one. The list data comes straight
 * from the service's flows.
 */
package be.nordeno.cloudcall.call.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import be.nordeno.cloudcall.call.ui.fragments.CallListFragmentArgs
import be.nordeno.cloudcall.common.viewmodels.BaseViewModel
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.data.sip.CallPickAction
import javax.inject.Inject

class CallListViewModel @Inject constructor(
    private val sipService: SoftphoneSipService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * This is read once from the fragment arguments when the view model is created, and stays
     * fixed afterwards.
     */
    private val callPickerType = CallPickAction.from(
        CallListFragmentArgs.fromSavedStateHandle(savedStateHandle).callPickerType
    )

    /**
     * This captures the focused id once at construction, so getCallIdInFocus does not follow later
     * focus changes. handleCall reads the live value instead.
     */
    private val callIdInFocus = sipService.callIdInFocus

    val activeCallsFlow = sipService.activeCallsFlow
    val callInFocusFlow = sipService.callInFocusFlow
    val confCalls = sipService.confCalls

    fun getCallPickerType() = callPickerType

    fun getCallIdInFocus() = callIdInFocus

    fun handleCall(call: Call) {
        when (callPickerType) {
            (CallPickAction.SWITCH) -> switchCall(call.callId)
            (CallPickAction.JOIN) -> {
                // If the picked call is not in a conference, it is joined with the focused call.
                // Otherwise the focused call is added to that conference, which needs a call in
                // focus or the !! throws.
                if (call.conferenceId == null )
                    sipService.joinCalls(call.callId)
                else
                    sipService.joinCallToConference(sipService.callIdInFocus!!, call.conferenceId!!)
            }
            else -> { }
        }
    }

    fun getConfCallCount(confId: String) = sipService.getConfCallCount(confId)

    private fun switchCall(callId: String) = sipService.switchCall(callId)
}

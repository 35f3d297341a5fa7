/*
 * Backs the incoming-call screen for one call whose id comes from the navigation arguments,
 * exposing that call as a flow and forwarding answer, reject and ignore for it to the softphone
 * service.
 */
package be.nordeno.cloudcall.call.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import be.nordeno.cloudcall.call.ui.fragments.IncomingCallFragmentArgs
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import cz.dorvezo.libsoftphone.data.Call.RejectReason
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class IncomingCallViewModel @Inject constructor(
    private val sipService: SoftphoneSipService,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    val callId = IncomingCallFragmentArgs.fromSavedStateHandle(savedStateHandle).callId
    val call = sipService.getCallFlow(callId)

    fun answerCall() = sipService.answerCall(callId)

    /**
     * The rejection always carries a user-initiated reason.
     */
    fun rejectCall() = sipService.rejectCall(
        callId,
        RejectReason("User rejected the call", RejectReason.Type.User)
    )

    fun ignoreCall() = sipService.ignoreCall(callId)
}

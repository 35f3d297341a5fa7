/*
 * Backs the outgoing-call screen for one call whose id comes from the navigation arguments,
 * exposing that call as a flow, hanging it up and switching the AI call assistant off or on
 * through the softphone service.
 */
package be.nordeno.cloudcall.call.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import be.nordeno.cloudcall.call.ui.fragments.OutgoingCallFragmentArgs
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.data.sip.Call
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class OutgoingCallViewModel @Inject constructor(
    private val sipService: SoftphoneSipService,
    savedStateHandle: SavedStateHandle
) : BaseCallViewModel(sipService) {
    private val callId = OutgoingCallFragmentArgs.fromSavedStateHandle(savedStateHandle).callId
    val call: Flow<Call?> = sipService.getCallFlow(callId)

    fun hangup() = sipService.hangUp(callId)

    fun setAiCallAssistantDisabled(value: Boolean) {
        sipService.isAiCallAssistantDisabled = value
    }
}

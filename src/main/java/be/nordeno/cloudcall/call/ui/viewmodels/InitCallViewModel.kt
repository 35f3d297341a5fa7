/*
 * Starts outgoing calls from the dialling screen and exposes the outgoing ringing call and
 * transfer completion for the screen to observe. callPhoneNumber reports failure through its
 * onError callback instead of a return value.
 */
package be.nordeno.cloudcall.call.ui.viewmodels

import androidx.lifecycle.ViewModel
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.data.sip.CallRedirection
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class InitCallViewModel @Inject constructor(
    private val sipService: SoftphoneSipService,
    callRedirection: CallRedirection
) : ViewModel() {
    val outgoingCallFlow: Flow<Call?> = sipService.getOutgoingRingingCallFlow()
    val transferCompleteFlow = callRedirection.transferCompleteFlow

    fun callPhoneNumber(
        name: String,
        number: String,
        source: Int,
        onError: () -> Unit
    ) {
        // A blank number, such as one of spaces only, fails before the service is asked to dial.
        if (number.isBlank()) {
            onError()
            return
        }
        // onError runs only for a Failure result; any other result counts as success.
        if (sipService.call(name, number, source) is Result.Failure) {
            onError()
        }
    }
}

/*
 * Gives the call activity flows for the call count, the active calls and the ringing incoming
 * call, all taken from the SIP service at construction. It also answers calls and reads the login
 * and calling-mode preferences. Startup handling comes from BaseStartupViewModel, which is passed
 * the same service and preference objects.
 */
package be.nordeno.cloudcall.call.ui.viewmodels

import be.nordeno.cloudcall.common.viewmodels.BaseStartupViewModel
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.data.services.StartupService
import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.data.sip.CallRedirection
import be.nordeno.cloudcall.data.sip.CloudCallHoldState
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class CallActivityViewModel @Inject constructor(
    private val sipService: SoftphoneSipService,
    private val callRedirection: CallRedirection,
    private val preferenceService: CloudCallPreferenceService,
    startupService: StartupService
) : BaseStartupViewModel(
    startupService,
    sipService,
    preferenceService
) {
    val callsCount: Flow<Int> = sipService.getEstablishedCallsCount()

    val activeCallsFlow: Flow<List<Call>> = sipService.activeCallsFlow

    val incomingRingingCall: Flow<Call?> = sipService.getIncomingRingingCallFlow()

    fun answerCall(callId: String): Boolean = sipService.answerCall(callId)

    /**
     * If a redirection has a callId, that call's hold state is reset to NONE first. The
     * redirection is then cancelled and the pending call to add is cleared. With no callId, only
     * the two reset calls run.
     */
    fun cancelRedirection() {
        val callId = callRedirection.callId
        if (callId != null) {
            sipService.setCallHeld(callId, CloudCallHoldState.NONE)
        }
        callRedirection.cancelRedirection()
        callRedirection.setCallToAdd(null)
    }

    fun isLoggedIn(): Boolean {
        return preferenceService.isLoggedIn()
    }

    fun isCallingModeSoftphone(): Boolean {
        return preferenceService.isCallingModeSoftphone
    }
}

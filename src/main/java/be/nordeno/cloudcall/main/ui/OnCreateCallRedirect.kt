package be.nordeno.cloudcall.main.ui

import be.nordeno.cloudcall.call.ui.CallActivity
import kotlinx.coroutines.flow.first

// Opens the call screen for a ringing outgoing call, or else for a ringing incoming call
internal suspend fun MainActivity.onCreateCallRedirect() {
    viewModel.cancelRedirection()
    // first() suspends until each flow emits; the incoming flow is read only when no outgoing call
    // is ringing.
    viewModel.outgoingRingingCallFlow.first()?.let { ringingOutgoingCall ->
        startActivity(CallActivity.outgoingCallIntent(this@onCreateCallRedirect, ringingOutgoingCall.callId))
    }
        ?: viewModel.incomingRingingCallFlow.first()?.let { ringingIncomingCall ->
            startActivity(CallActivity.incomingCallIntent(this@onCreateCallRedirect, ringingIncomingCall.callId))
        }
}

/*
 * Opens the call screen for a ringing outgoing or incoming call whenever the given flow emits,
 * collecting only while the lifecycle is at least the given state.
 */
package be.nordeno.cloudcall.main.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.call.ui.CallActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun MainActivity.collectRingingCallScreens(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    flow: Flow<*>
) {
    lifecycle.repeatOnLifecycle(state) {
        // Emitted values are ignored; each one only triggers a fresh one-time read of both call
        // flows.
        flow.collect {
            viewModel.outgoingRingingCallFlow.firstOrNull()?.let { currentCall ->
                startActivity(CallActivity.outgoingCallIntent(this@collectRingingCallScreens, currentCall.callId))
            }
            // Not an else branch, so one emission can start both screens.
            viewModel.incomingRingingCallFlow.firstOrNull()?.let { currentCall ->
                startActivity(CallActivity.incomingCallIntent(this@collectRingingCallScreens, currentCall.callId))
            }
        }
    }
}

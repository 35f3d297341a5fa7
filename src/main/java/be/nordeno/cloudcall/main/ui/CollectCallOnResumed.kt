/*
 * Opens the incoming-call screen for each non-null call the flow emits, but only while the
 * activity's lifecycle is at least the given state; null emissions are ignored.
 */
package be.nordeno.cloudcall.main.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.call.ui.CallActivity
import be.nordeno.cloudcall.data.sip.Call
import kotlinx.coroutines.flow.Flow

suspend fun MainActivity.collectCallOnResumed(lifecycle: Lifecycle, lifecycleState: Lifecycle.State, flow: Flow<Call?>) {
    lifecycle.repeatOnLifecycle(lifecycleState) {
        flow.collect { call ->
            call?.apply {
                startActivity(CallActivity.incomingCallIntent(this@collectCallOnResumed, call.callId))
            }
        }
    }
}

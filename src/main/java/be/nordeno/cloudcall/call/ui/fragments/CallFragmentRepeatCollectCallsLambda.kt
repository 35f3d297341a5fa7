/*
 * Restarts CallFragmentCollectCallsLambda each time the lifecycle reaches the given state and
 * cancels it when the lifecycle drops below; run suspends until the lifecycle is destroyed.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.data.sip.Call
import kotlinx.coroutines.flow.Flow

class CallFragmentRepeatCollectCallsLambda(
    private val lifecycle: Lifecycle,
    private val state: Lifecycle.State,
    private val flow: Flow<*>,
    private val fragment: CallFragment,
    private val call: Call,
) {

    suspend fun run() {
        lifecycle.repeatOnLifecycle(state) { CallFragmentCollectCallsLambda(flow, fragment, call).run() }
    }
}

/*
 * Runs CallFragmentCollectCallsLambda for one Call while the lifecycle is at least the given
 * state. CallCollector launches it for the AI assistant number and cancels it through its Job.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import be.nordeno.cloudcall.data.sip.Call

import kotlinx.coroutines.flow.Flow

class ConfCallsLaunchBlock(
    private val lifecycle: Lifecycle,
    private val state: Lifecycle.State,
    private val flow: Flow<*>,
    private val fragment: CallFragment,
    private val call: Call,
) {
    suspend fun run() {
        lifecycle.repeatOnLifecycle(state) {
            CallFragmentCollectCallsLambda(flow, fragment, call).run()
        }
    }
}

/*
 * Collects the call-to-add flow into the view model only while the lifecycle is at least the given
 * state.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

class CallToAddRepeatCollect(
    private val lifecycle: Lifecycle,
    private val state: Lifecycle.State,
    private val flow: Flow<String>,
    private val fragment: CallFragment
) {
    suspend fun run() {
        // Each return to that state starts a new collection.
        lifecycle.repeatOnLifecycle(state) {
            CallToAddRepeatCollectBlock(flow, fragment).run()
        }
    }
}

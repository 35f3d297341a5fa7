/*
 * Collects the call flow into the call screen only while the lifecycle is at least the given
 * state.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.databinding.FragmentCallBinding

import kotlinx.coroutines.flow.Flow

class CallRepeatCollect(
    private val lifecycle: Lifecycle,
    private val state: Lifecycle.State,
    private val flow: Flow<Call?>,
    private val fragment: CallFragment,
    private val binding: FragmentCallBinding
) {
    suspend fun run() {
        // repeatOnLifecycle cancels collection below the state and restarts a new block on return.
        lifecycle.repeatOnLifecycle(state) {
            CallRepeatCollectBlock(flow, fragment, binding).run()
        }
    }
}

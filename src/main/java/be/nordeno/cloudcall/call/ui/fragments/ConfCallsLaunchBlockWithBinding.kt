/*
 * Runs CallFragmentActiveCallsLambda with the active-calls flow and the screen binding while the
 * lifecycle is at least the given state. It is recreated each time the lifecycle returns there,
 * and CallCollector relaunches it on every Call emission.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import be.nordeno.cloudcall.data.sip.ActiveCalls
import be.nordeno.cloudcall.databinding.FragmentCallBinding

import kotlinx.coroutines.flow.Flow

class ConfCallsLaunchBlockWithBinding(
    private val lifecycle: Lifecycle,
    private val state: Lifecycle.State,
    private val flow: Flow<ActiveCalls>,
    private val binding: FragmentCallBinding,
    private val fragment: CallFragment
) {
    suspend fun run() {
        lifecycle.repeatOnLifecycle(state) {
            CallFragmentActiveCallsLambda(flow, binding, fragment).run()
        }
    }
}

/*
 * Collects ActiveCalls only while the lifecycle is at least the given state; repeatOnLifecycle
 * launches a fresh CallFragmentActiveCallsLambda on each entry and cancels it on falling below.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import be.nordeno.cloudcall.data.sip.ActiveCalls
import be.nordeno.cloudcall.databinding.FragmentCallBinding

import kotlinx.coroutines.flow.Flow

class CallFragmentActiveCallsRepeatLambda(
    private val lifecycle: Lifecycle,
    private val state: Lifecycle.State,
    private val flow: Flow<ActiveCalls>,
    private val binding: FragmentCallBinding,
    private val fragment: CallFragment,
) {

    /**
     * Suspends until the lifecycle is destroyed.
     */
    suspend fun run() {
        lifecycle.repeatOnLifecycle(state) { CallFragmentActiveCallsLambda(flow, binding, fragment).run() }
    }
}

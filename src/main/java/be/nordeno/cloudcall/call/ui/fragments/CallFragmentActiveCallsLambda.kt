/*
 * Collects the given ActiveCalls flow into a CallFragmentActiveCallsCollector; run suspends until
 * the flow completes or the calling coroutine is cancelled.
 */
package be.nordeno.cloudcall.call.ui.fragments

import be.nordeno.cloudcall.data.sip.ActiveCalls
import be.nordeno.cloudcall.databinding.FragmentCallBinding
import kotlinx.coroutines.flow.Flow

class CallFragmentActiveCallsLambda(
    private val flow: Flow<ActiveCalls>,
    private val binding: FragmentCallBinding,
    private val fragment: CallFragment,
) {

    suspend fun run() {
        flow.collect(CallFragmentActiveCallsCollector(binding, fragment))
    }
}

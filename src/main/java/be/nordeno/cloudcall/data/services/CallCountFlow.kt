package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.Call

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This flow emits the number of calls in a given list of calls.
 */
internal class CallCountFlow(
    private val upstream: Flow<List<Call>>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // The count reflects exactly the list given, so any filtering must happen upstream.
        upstream.collect(CallCountCollector(collector))
    }
}

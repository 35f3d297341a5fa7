package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.Call

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the first incoming call out of each map of calls, or null if there is none.
 */
internal class IncomingCallFlow(
    private val upstream: Flow<Map<String, Call>>
) : Flow<Call?> {
    override suspend fun collect(collector: FlowCollector<Call?>) {
        // A new collector per collection; every upstream map yields exactly one emission, null
        // included.
        upstream.collect(IncomingCallCollector(collector))
    }
}

package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.Call

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the first outgoing call out of each map of calls, or null if there is none.
 */
internal class OutgoingCallFlow(
    private val upstream: Flow<Map<String, Call>>
) : Flow<Call?> {
    override suspend fun collect(collector: FlowCollector<Call?>) {
        // Nothing is deduplicated here, so the same call or null can be emitted for consecutive
        // maps.
        upstream.collect(OutgoingCallCollector(collector))
    }
}

package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.Call

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the first incoming call out of each map of calls, or null if there is none.
 */
internal class IncomingCallCollector(
    private val downstream: FlowCollector<Call?>
) : FlowCollector<Map<String, Call>> {
    override suspend fun emit(value: Map<String, Call>) {
        // With several incoming calls, which one counts as first depends on the map's iteration
        // order.
        downstream.emit(value.map { it.value }.find { it.isIncomingCall })
    }
}

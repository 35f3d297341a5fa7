package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.Call

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the first outgoing call out of each map of calls, or null if there is none.
 */
internal class OutgoingCallCollector(
    private val downstream: FlowCollector<Call?>
) : FlowCollector<Map<String, Call>> {
    override suspend fun emit(value: Map<String, Call>) {
        // Only isOutgoingCall is checked here; the map is not filtered by isInTerminalState first.
        downstream.emit(value.map { it.value }.find { it.isOutgoingCall })
    }
}

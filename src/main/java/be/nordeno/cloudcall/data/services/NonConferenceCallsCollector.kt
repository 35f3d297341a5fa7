package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.Call

import kotlinx.coroutines.flow.FlowCollector

// Drops calls that are part of a conference.
class NonConferenceCallsCollector(
    private val collector: FlowCollector<List<Call>>
) : FlowCollector<List<Call>> {
    override suspend fun emit(value: List<Call>) {
        // Emits for every upstream list, even when filtering leaves it empty or unchanged.
        collector.emit(value.filterNot { it.isInConference })
    }
}

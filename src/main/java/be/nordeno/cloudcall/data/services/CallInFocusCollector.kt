package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.Call

import kotlinx.coroutines.flow.FlowCollector

/**
 * Picks the call in focus out of each list of active calls and emits it, or null if there is none.
 */
internal class CallInFocusCollector(
    private val downstream: FlowCollector<Call?>,
    private val service: SoftphoneSipService
) : FlowCollector<List<Call>> {
    override suspend fun emit(value: List<Call>) {
        // An item is in focus if it is the only item, or if its id matches the service's call id in focus
        val inFocus =
            if (value.size == 1) value.first() else value.find { it.callId == service.callIdInFocus }

        // Null is emitted for an empty list, or when several calls exist and none matches
        // callIdInFocus.
        downstream.emit(inFocus)
    }
}

package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.Call

import kotlinx.coroutines.flow.FlowCollector

// Emits the Call stored under `callId`, or null when the map has no entry for it.
class CallByIdCollector(
    private val collector: FlowCollector<Call?>,
    private val callId: String
) : FlowCollector<Map<String, Call>> {
    /**
     * Emits once for every upstream map, so an unchanged map repeats the same call or null.
     */
    override suspend fun emit(value: Map<String, Call>) {
        collector.emit(value[callId])
    }
}

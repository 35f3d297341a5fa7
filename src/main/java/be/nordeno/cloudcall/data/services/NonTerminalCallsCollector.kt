package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.Call

import kotlinx.coroutines.flow.FlowCollector

/**
 * This collector emits a collection of non-terminal calls, which are calls that have not been terminated.
 */
internal class NonTerminalCallsCollector(
    private val downstream: FlowCollector<List<Call>>
) : FlowCollector<Map<String, Call>> {
    override suspend fun emit(value: Map<String, Call>) {
        // Keys are dropped and the order follows the map's iteration order; an empty map emits an
        // empty list.
        val collection = value
            .filter { entry -> !entry.value.isInTerminalState() }
            .map { it.value }
        downstream.emit(collection)
    }
}

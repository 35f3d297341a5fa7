package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.Call

import kotlinx.coroutines.flow.FlowCollector

/**
 * This collector emits the number of calls in a given list of calls.
 */
internal class CallCountCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<List<Call>> {
    override suspend fun emit(value: List<Call>) {
        // An empty list emits 0; for a list, count() equals its size.
        downstream.emit(value.count())
    }
}

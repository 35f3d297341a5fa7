/*
 * Turns each call map into the list of its calls in ESTABLISHED state, emitting once per map, and
 * an empty list when none match.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.data.sip.CloudCallState

import kotlinx.coroutines.flow.FlowCollector

class EstablishedCallsCollector(
    private val collector: FlowCollector<List<Call>>
) : FlowCollector<Map<String, Call>> {
    override suspend fun emit(value: Map<String, Call>) {
        collector.emit(value.filterValues { it.state == CloudCallState.ESTABLISHED }.values.toList())
    }
}

/*
 * Turns an upstream flow of call maps into lists of established calls, with
 * EstablishedCallsCollector doing the filtering on each collection.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.Call

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EstablishedCallsFlow(private val upstream: Flow<Map<String, Call>>) : Flow<List<Call>> {
    override suspend fun collect(collector: FlowCollector<List<Call>>) {
        upstream.collect(EstablishedCallsCollector(collector))
    }
}

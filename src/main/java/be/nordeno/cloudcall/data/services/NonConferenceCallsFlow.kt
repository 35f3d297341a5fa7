/*
 * Filters each upstream call list through NonConferenceCallsCollector, keeping only calls outside
 * a conference, so an all-conference list yields an empty list.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.Call

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonConferenceCallsFlow(
    private val upstream: Flow<List<Call>>
) : Flow<List<Call>> {
    override suspend fun collect(collector: FlowCollector<List<Call>>) {
        upstream.collect(NonConferenceCallsCollector(collector))
    }
}

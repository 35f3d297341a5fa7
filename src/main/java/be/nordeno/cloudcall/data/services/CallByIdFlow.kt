/*
 * Narrows an upstream stream of call maps to the Call stored under callId, emitting once per map,
 * and null when the id is absent.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.Call

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CallByIdFlow(private val upstream: Flow<Map<String, Call>>, private val callId: String) : Flow<Call?> {
    override suspend fun collect(collector: FlowCollector<Call?>) {
        upstream.collect(CallByIdCollector(collector, callId))
    }
}

package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.Call

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the call in focus out of each list of active calls, or null if there is none.
 */
internal class CallInFocusFlow(
    private val upstream: Flow<List<Call>>,
    private val service: SoftphoneSipService
) : Flow<Call?> {
    override suspend fun collect(collector: FlowCollector<Call?>) {
        // callIdInFocus is read per upstream list, so changing it alone emits nothing until
        // upstream emits again.
        upstream.collect(CallInFocusCollector(collector, service))
    }
}

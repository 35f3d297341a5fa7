/*
 * Relays every upstream conference call value through ConferenceCallCollector, nulls included, so
 * collectors see exactly the upstream sequence.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.ConferenceCall

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConferenceCallFlow(
    private val upstream: Flow<ConferenceCall?>
) : Flow<ConferenceCall?> {
    override suspend fun collect(collector: FlowCollector<ConferenceCall?>) {
        upstream.collect(ConferenceCallCollector(collector))
    }
}

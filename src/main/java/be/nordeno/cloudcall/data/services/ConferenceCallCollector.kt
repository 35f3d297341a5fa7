/*
 * Passes each conference call value, null included, unchanged to the wrapped collector, one
 * emission per upstream value.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.ConferenceCall

import kotlinx.coroutines.flow.FlowCollector

class ConferenceCallCollector(private val collector: FlowCollector<ConferenceCall?>) :
    FlowCollector<ConferenceCall?> {
    override suspend fun emit(value: ConferenceCall?) {
        collector.emit(value)
    }
}

/*
 * Packs a call list and a conference call into one ActiveCalls snapshot.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.ActiveCalls
import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.data.sip.ConferenceCall

private class ActiveCallsCombiner : suspend (List<Call>, ConferenceCall) -> ActiveCalls {

    override suspend fun invoke(calls: List<Call>, conference: ConferenceCall): ActiveCalls {
        // confFocused always starts false here; any focus flag has to be set by a later step.
        return ActiveCalls(
            conf = conference,
            calls = calls,
            confFocused = false
        )
    }
}

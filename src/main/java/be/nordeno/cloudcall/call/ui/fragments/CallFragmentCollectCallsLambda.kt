/*
 * Passes every value of the untyped flow to an AiAssistantCollector built for the fragment and
 * this call.
 */
package be.nordeno.cloudcall.call.ui.fragments

import be.nordeno.cloudcall.data.sip.Call
import kotlinx.coroutines.flow.Flow

class CallFragmentCollectCallsLambda(
    private val flow: Flow<*>,
    private val fragment: CallFragment,
    private val call: Call,
) {

    suspend fun run() {
        flow.collect(AiAssistantCollector(fragment, call))
    }
}

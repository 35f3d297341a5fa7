/*
 * Suspends while collecting the flow and passes each non-null call to updateCallInfo; null
 * emissions are skipped.
 */
package be.nordeno.cloudcall.call.ui.fragments

import be.nordeno.cloudcall.data.sip.Call
import kotlinx.coroutines.flow.Flow

suspend fun CallFragment.collectCallInfo(flow: Flow<Call?>) {
    flow.collect { call ->
        call?.let { updateCallInfo(it) }
    }
}

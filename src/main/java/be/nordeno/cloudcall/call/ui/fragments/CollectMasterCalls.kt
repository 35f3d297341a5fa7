/*
 * Collects the call-list flow each time the lifecycle reaches the given state, stopping below it,
 * and hands every list to a MasterCallCollector.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.data.sip.Call
import kotlinx.coroutines.flow.Flow

suspend fun collectMasterCalls(lifecycle: Lifecycle, state: Lifecycle.State, flow: Flow<List<Call>?>, fragment: CallFragment) {
    lifecycle.repeatOnLifecycle(state) {
        flow.collect(MasterCallCollector(fragment))
    }
}

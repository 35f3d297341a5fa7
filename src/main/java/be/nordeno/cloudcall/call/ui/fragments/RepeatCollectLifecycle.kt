/*
 * Collects the given flow with a MasterCallCollector while the lifecycle is at least the given
 * state. Each return to that state starts a new collector.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

class RepeatCollectLifecycle(
    private val lifecycle: Lifecycle,
    private val state: Lifecycle.State,
    private val flow: Flow<*>,
    private val fragment: CallFragment
) {
    suspend fun run() {
        lifecycle.repeatOnLifecycle(state) {
            flow.collect(MasterCallCollector(fragment))
        }
    }
}

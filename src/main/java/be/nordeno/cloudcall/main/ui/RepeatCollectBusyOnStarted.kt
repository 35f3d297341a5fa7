/*
 * Drives a BusyCollector from the busy flow and restarts the collection whenever the lifecycle
 * regains the given state.
 */
package be.nordeno.cloudcall.main.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun MainActivity.repeatCollectBusyOnStarted(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    flow: Flow<Boolean>
) = lifecycle.repeatOnLifecycle(state) {
    flow.collect(BusyCollector(this@repeatCollectBusyOnStarted))
}

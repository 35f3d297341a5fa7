/*
 * Collects the busy flow into a BusyCollector while the lifecycle is at least the given state, and
 * suspends until it is destroyed.
 */
package be.nordeno.cloudcall.main.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun MainActivity.repeatCollectBusyOnResumed(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    flow: Flow<Boolean>
) = lifecycle.repeatOnLifecycle(state) {
    flow.collect(BusyCollector(this@repeatCollectBusyOnResumed))
}

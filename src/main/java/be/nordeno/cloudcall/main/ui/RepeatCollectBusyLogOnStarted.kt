/*
 * Collects the busy flow into a new BusyLogCollector each time the lifecycle reaches the given
 * state, and stops when it falls below.
 */
package be.nordeno.cloudcall.main.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun MainActivity.repeatCollectBusyLogOnStarted(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    flow: Flow<Boolean>
) = lifecycle.repeatOnLifecycle(state) {
    flow.collect(BusyLogCollector(this@repeatCollectBusyLogOnStarted))
}

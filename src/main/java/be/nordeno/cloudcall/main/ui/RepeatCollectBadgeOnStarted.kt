/*
 * Collects the list flow into a BadgeCollector while the lifecycle is at least the given state,
 * restarting each time it returns there.
 */
package be.nordeno.cloudcall.main.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun MainActivity.repeatCollectBadgeOnStarted(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    flow: Flow<List<*>>
) = lifecycle.repeatOnLifecycle(state) {
    flow.collect(BadgeCollector(this@repeatCollectBadgeOnStarted))
}

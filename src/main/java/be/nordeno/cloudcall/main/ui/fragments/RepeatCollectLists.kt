/*
 * Restarts collectLists for the fragment each time the lifecycle reaches the given state, and
 * cancels it when the lifecycle falls below that state.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

suspend fun repeatCollectLists(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    flow: Flow<List<*>>,
    fragment: KeypadFragment
) {
    lifecycle.repeatOnLifecycle(state) {
        collectLists(flow , fragment)
    }
}

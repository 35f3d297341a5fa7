/*
 * Collects navigation events only while lifecycle is at least in state, restarting collection on
 * each re-entry.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

suspend fun CallFragment.repeatCollectNavigation(lifecycle: Lifecycle, state: Lifecycle.State, flow: Flow<Any?>) {
    lifecycle.repeatOnLifecycle(state) { collectNavigation(flow) }
}

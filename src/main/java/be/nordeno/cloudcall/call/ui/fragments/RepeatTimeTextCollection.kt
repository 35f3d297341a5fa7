/*
 * Runs collectTimeText only while lifecycle is at least in state and restarts it on each re-entry,
 * so the time label stops updating below that state.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import be.nordeno.cloudcall.databinding.FragmentCallBinding

import kotlinx.coroutines.flow.Flow

suspend fun CallFragment.repeatCollectTimeText(lifeCycle: Lifecycle, state: Lifecycle.State, flow: Flow<Any?>, binding: FragmentCallBinding) {
    lifeCycle.repeatOnLifecycle(state) { collectTimeText(flow, binding) }
}

/*
 * Runs collectKeypadPresence on flow each time lifecycle reaches state, cancelling it when the
 * lifecycle drops below.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import be.nordeno.cloudcall.databinding.FragmentKeypadBinding

import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the lifecycle is destroyed.
 */
suspend fun repeatCollectKeypadPresence(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    binding: FragmentKeypadBinding,
    fragment: KeypadFragment
) {
    lifecycle.repeatOnLifecycle(state) {
        collectKeypadPresence(flow, binding, fragment)
    }
}

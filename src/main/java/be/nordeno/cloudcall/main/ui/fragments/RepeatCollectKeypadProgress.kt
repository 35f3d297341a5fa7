/*
 * Runs collectKeypadProgress on the binding each time the lifecycle reaches minActiveState and
 * cancels it when the lifecycle falls below that state; the call suspends until the lifecycle is
 * destroyed.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import be.nordeno.cloudcall.databinding.FragmentKeypadBinding

import kotlinx.coroutines.flow.Flow

suspend fun repeatCollectKeypadProgress(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    binding: FragmentKeypadBinding,
) {
    lifecycle.repeatOnLifecycle(minActiveState) {
        collectKeypadProgress(flow, binding)
    }
}

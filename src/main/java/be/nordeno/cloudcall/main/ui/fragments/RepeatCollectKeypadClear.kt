/*
 * Starts clearing the keypad on flow emissions each time the lifecycle reaches the minimum state,
 * and cancels that collection when it falls below.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import be.nordeno.cloudcall.databinding.FragmentKeypadBinding

import kotlinx.coroutines.flow.Flow

suspend fun repeatCollectKeypadClear(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State,
    flow: Flow<Any>,
    binding: FragmentKeypadBinding,
) {
    lifecycle.repeatOnLifecycle(minActiveState) {
        // Each restart subscribes to the flow anew, so a cold flow emits from its start again.
        collectKeypadClear(flow, binding)
    }
}

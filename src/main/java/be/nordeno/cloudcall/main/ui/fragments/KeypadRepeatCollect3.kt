/*
 * Runs a collection block for an Int flow each time the lifecycle reaches the given state, and
 * cancels it when the lifecycle drops below that state.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import be.nordeno.cloudcall.databinding.FragmentKeypadBinding

import kotlinx.coroutines.flow.Flow

suspend fun KeypadRepeatCollect3(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State,
    flow: Flow<Int>,
    binding: FragmentKeypadBinding,
    keypadFragment: KeypadFragment,
) {
    // repeatOnLifecycle suspends until the lifecycle is destroyed, so the caller's coroutine stays
    // busy until then.
    lifecycle.repeatOnLifecycle(minActiveState) {
        KeypadRepeatCollect3Block(
            flow,
            binding,
            keypadFragment,
        )
    }
}

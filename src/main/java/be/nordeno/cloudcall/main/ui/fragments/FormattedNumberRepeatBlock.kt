/*
 * Runs formatted-number collection only while the lifecycle is at least the given state.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import be.nordeno.cloudcall.databinding.FragmentKeypadBinding

import kotlinx.coroutines.flow.Flow

class FormattedNumberRepeatBlock(
    private val lifecycle: Lifecycle,
    private val state: Lifecycle.State,
    private val flow: Flow<String?>,
    private val fragment: KeypadFragment,
    private val binding: FragmentKeypadBinding
) {
    suspend operator fun invoke() {
        // Each time state is reached a new collect block starts; it is cancelled when the
        // lifecycle drops below, and invoke returns once the lifecycle is destroyed.
        lifecycle.repeatOnLifecycle(state) { FormattedNumberCollectBlock(flow, fragment, binding)() }
    }
}

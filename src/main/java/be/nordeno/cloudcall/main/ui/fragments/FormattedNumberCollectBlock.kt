/*
 * Collects each formatted-number value from the flow with a fresh FormattedNumberCollector,
 * suspending until the flow completes or the coroutine is cancelled.
 */
package be.nordeno.cloudcall.main.ui.fragments

import be.nordeno.cloudcall.databinding.FragmentKeypadBinding

import kotlinx.coroutines.flow.Flow

class FormattedNumberCollectBlock(
    private val flow: Flow<String?>,
    private val fragment: KeypadFragment,
    private val binding: FragmentKeypadBinding
) {
    suspend operator fun invoke() {
        flow.collect(FormattedNumberCollector(fragment, binding))
    }
}

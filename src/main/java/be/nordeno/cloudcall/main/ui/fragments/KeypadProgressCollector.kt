/*
 * Flow collector that maps each boolean to the keypad progress bar's visibility.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.view.View

import be.nordeno.cloudcall.databinding.FragmentKeypadBinding

import kotlinx.coroutines.flow.FlowCollector

class KeypadProgressCollector(
    private val binding: FragmentKeypadBinding,
    ): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // GONE rather than INVISIBLE, so a hidden bar takes no layout space.
        binding.progressbar.visibility = (if (value) View.VISIBLE else View.GONE)
    }
}

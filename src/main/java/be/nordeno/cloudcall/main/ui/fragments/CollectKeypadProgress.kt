/*
 * Collects the boolean flow, showing the keypad progress bar on true and hiding it on false.
 */
package be.nordeno.cloudcall.main.ui.fragments

import be.nordeno.cloudcall.databinding.FragmentKeypadBinding

import kotlinx.coroutines.flow.Flow

suspend fun collectKeypadProgress(
    flow: Flow<Boolean>,
    binding: FragmentKeypadBinding,
) {
    flow.collect(KeypadProgressCollector(binding))
}

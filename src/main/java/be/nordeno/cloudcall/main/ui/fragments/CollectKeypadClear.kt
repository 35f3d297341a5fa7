/*
 * Collects the flow until cancelled, clearing the keypad number field on every emitted value.
 */
package be.nordeno.cloudcall.main.ui.fragments

import be.nordeno.cloudcall.databinding.FragmentKeypadBinding

import kotlinx.coroutines.flow.Flow

suspend fun collectKeypadClear(
    flow: Flow<Any>,
    binding: FragmentKeypadBinding,
) {
    flow.collect(KeypadClearCollector(binding))
}

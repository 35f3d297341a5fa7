/*
 * Refreshes the keypad on each emitted list, passing true when the list has any entries and false
 * when it is empty.
 */
package be.nordeno.cloudcall.main.ui.fragments

import kotlinx.coroutines.flow.FlowCollector

class ListCollector(private val fragment: KeypadFragment) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        val binding = fragment.binding
        binding.keypad.refresh(value.isNotEmpty())
    }
}

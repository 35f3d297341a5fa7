/*
 * Flow collector that accepts any value, ignores it, and resets the keypad number field.
 */
package be.nordeno.cloudcall.main.ui.fragments

import be.nordeno.cloudcall.databinding.FragmentKeypadBinding

import kotlinx.coroutines.flow.FlowCollector

class KeypadClearCollector(
    private val binding: FragmentKeypadBinding,
): FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        binding.number.setText("")
        // Clearing the tag as well drops any object kept on the field next to the typed text.
        binding.number.tag = null
    }
}

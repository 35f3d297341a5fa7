/*
 * Toggles the keypad's formatted-number display for each emitted value: a non-null string is shown
 * and written into formattedNumber, while null only asks the fragment to hide it, without setting
 * the field's text.
 */
package be.nordeno.cloudcall.main.ui.fragments

import be.nordeno.cloudcall.databinding.FragmentKeypadBinding

import kotlinx.coroutines.flow.FlowCollector

class FormattedNumberCollector(
    private val fragment: KeypadFragment,
    private val binding: FragmentKeypadBinding
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        if (value != null) {
            fragment.showFormattedNumber(true)
            binding.formattedNumber.setText(value)
        } else {
            fragment.showFormattedNumber(false)
        }
    }
}

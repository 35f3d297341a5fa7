package be.nordeno.cloudcall.main.ui.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import be.nordeno.cloudcall.databinding.FragmentKeypadBinding

/**
 * Watches the keypad number field and keeps the formatted number, contact match and delete button
 * in step with its text.
 */
class NumberTextWatcher(private val binding: FragmentKeypadBinding, private val fragment: KeypadFragment) : TextWatcher {

    /**
     * When the text in the number field is changed, perform the following steps:
     * - focus the number field,
     * - ask the ViewModel to format the number,
     * - match a contact with the number,
     * - change the visibility of the delete button.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.number.requestFocus()
        fragment.viewModel.formatNumber(s.toString())
        // Permission is re-checked on every change, so granting or revoking contacts access
        // applies from the next keystroke.
        val readContacts = fragment.permissionHandler.hasContactsPermission()
        if (readContacts) {
            fragment.viewModel.matchContact(s?.toString(), true)
        } else {
            fragment.viewModel.matchContact(s?.toString())
        }
        // Null and empty text both hide the delete button.
        val isFieldEmpty = s.isNullOrEmpty()
        binding.delete.visibility = if (isFieldEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Only onTextChanged reacts to edits.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
    override fun afterTextChanged(s: Editable?) { }
}

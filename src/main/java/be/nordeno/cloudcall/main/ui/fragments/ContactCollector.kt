/*
 * Reflects the latest contact match in the keypad: a non-null contact shows the matched-contact
 * label and is stored as the number field's tag, while null hides the label and clears the tag so
 * no stale match remains.
 */
package be.nordeno.cloudcall.main.ui.fragments

import be.nordeno.cloudcall.databinding.FragmentKeypadBinding
import be.nordeno.cloudcall.domain.models.Contact
import be.nordeno.cloudcall.domain.models.displayNameWithPrefix

import kotlinx.coroutines.flow.FlowCollector

class ContactCollector(private val fragment: KeypadFragment, private val binding: FragmentKeypadBinding) : FlowCollector<Contact?> {

    override suspend fun emit(contact: Contact?) {
        if (contact != null) {
            with(fragment) { binding.matchedContact.viewVisibility(true) }
            binding.number.tag = contact
            // Expects the contact to have at least one label; only the first is shown after the
            // prefixed display name.
            binding.matchedContact.text = "${contact.displayNameWithPrefix()} ${contact.labels[0]}"
        } else {
            with(fragment) { binding.matchedContact.viewVisibility(false) }
            binding.number.tag = null
        }
    }
}

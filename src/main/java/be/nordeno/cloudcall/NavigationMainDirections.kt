/*
 * Builds NavDirections for the contact screens. Both contact-detail actions put the same two
 * arguments, a "contact_id" string and an "isContactPicker" flag, into a fresh Bundle on each
 * read, and differ only in their action id. The contact picker action uses the library's
 * ActionOnlyNavDirections, which carries an action id and no arguments.
 */
package be.nordeno.cloudcall

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavigationMainDirections private constructor() {
    private data class ActionContactDetailsFragment(
            val contactId: String,
            val isContactPicker: Boolean,
    ) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                // The key uses snake case while the flag below uses camel case, so each must be
                // matched exactly where it is read.
                putString("contact_id", this@ActionContactDetailsFragment.contactId)
                putBoolean("isContactPicker", this@ActionContactDetailsFragment.isContactPicker)
            }

        override val actionId: Int = R.id.action_contactDetailsFragment
    }

    /**
     * Mirrors ActionContactDetailsFragment field for field, so a change to the argument keys must
     * be made in both classes.
     */
    private data class ActionPhonebookContactDetailsFragment(
            val contactId: String,
            val isContactPicker: Boolean,
    ) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("contact_id", this@ActionPhonebookContactDetailsFragment.contactId)
                putBoolean("isContactPicker", this@ActionPhonebookContactDetailsFragment.isContactPicker)
            }

        override val actionId: Int = R.id.action_phonebookContactDetailsFragment
    }

    companion object {
        fun actionContactDetailsFragment(contactId: String, isContactPicker: Boolean): NavDirections = ActionContactDetailsFragment(contactId, isContactPicker)
        fun actionPhonebookContactDetailsFragment(contactId: String, isContactPicker: Boolean): NavDirections = ActionPhonebookContactDetailsFragment(contactId, isContactPicker)
        /**
         * ActionOnlyNavDirections returns an empty Bundle, so this destination receives no contact
         * id or picker flag.
         */
        fun actionContactPickerFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_contactPickerFragment)
    }
}

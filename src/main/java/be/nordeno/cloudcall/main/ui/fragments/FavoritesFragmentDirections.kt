/*
 * Gives the favorites screen its navigation actions to the contact details, phonebook contact
 * details and contact picker screens. Each simply delegates to the same-named
 * NavigationMainDirections action with the same arguments.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.navigation.NavDirections

import be.nordeno.cloudcall.NavigationMainDirections

class FavoritesFragmentDirections private constructor() {
    companion object {
        fun actionContactDetailsFragment(
            contactId: String,
            isContactPicker: Boolean
        ): NavDirections = NavigationMainDirections.actionContactDetailsFragment(contactId, isContactPicker)

        fun actionPhonebookContactDetailsFragment(
            contactId: String,
            isContactPicker: Boolean
        ): NavDirections = NavigationMainDirections.actionPhonebookContactDetailsFragment(contactId, isContactPicker)

        fun actionContactPickerFragment(): NavDirections = NavigationMainDirections.actionContactPickerFragment()
    }
}

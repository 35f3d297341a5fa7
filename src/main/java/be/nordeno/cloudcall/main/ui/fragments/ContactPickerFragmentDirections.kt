/*
 * Supplies the navigation actions that the contact picker can start. Each one passes its arguments
 * unchanged to the matching NavigationMainDirections action, so details screens and the picker
 * open through the same actions as elsewhere.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.navigation.NavDirections

import be.nordeno.cloudcall.NavigationMainDirections

class ContactPickerFragmentDirections private constructor() {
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

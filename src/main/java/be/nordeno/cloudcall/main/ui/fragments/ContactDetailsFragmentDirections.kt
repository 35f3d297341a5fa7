/*
 * Builds the navigation actions for leaving the contact details screen. One action opens favorites
 * directly, and the other three forward to the shared NavigationMainDirections actions.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import be.nordeno.cloudcall.NavigationMainDirections
import be.nordeno.cloudcall.R

/**
 * The private constructor means the class only holds its companion functions.
 */
class ContactDetailsFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries just the action id, so no arguments are passed to the
         * favorites destination.
         */
        fun actionToFavoritesFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_favoritesFragment)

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

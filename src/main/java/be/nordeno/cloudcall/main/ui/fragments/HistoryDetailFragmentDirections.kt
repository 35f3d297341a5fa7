/*
 * Builds navigation directions for leaving the history detail screen, and each factory forwards
 * its arguments unchanged to the global action of the same name in NavigationMainDirections.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.navigation.NavDirections

import be.nordeno.cloudcall.NavigationMainDirections

/**
 * The private constructor stops instances from being made, so callers use only the companion
 * factories.
 */
class HistoryDetailFragmentDirections private constructor() {
    companion object {
        fun actionContactDetailsFragment(contactId: String, isContactPicker: Boolean): NavDirections =
            NavigationMainDirections.actionContactDetailsFragment(contactId, isContactPicker)

        fun actionPhonebookContactDetailsFragment(
            contactId: String,
            isContactPicker: Boolean
        ): NavDirections =
            NavigationMainDirections.actionPhonebookContactDetailsFragment(contactId, isContactPicker)

        fun actionContactPickerFragment(): NavDirections =
            NavigationMainDirections.actionContactPickerFragment()
    }
}

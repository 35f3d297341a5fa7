/*
 * Provides the navigation actions that the FollowMe screen can start. Each one hands its arguments
 * unchanged to the same-named shared NavigationMainDirections action, so these destinations are
 * reached the same way as from other screens.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.navigation.NavDirections

import be.nordeno.cloudcall.NavigationMainDirections

class FollowMeFragmentDirections private constructor() {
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

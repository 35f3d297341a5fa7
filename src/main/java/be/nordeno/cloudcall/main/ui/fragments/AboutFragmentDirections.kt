/*
 * Provides three navigation actions for the About screen, each handing its arguments unchanged to
 * the matching action in NavigationMainDirections. The private constructor leaves the companion
 * functions as the only way in.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.navigation.NavDirections

import be.nordeno.cloudcall.NavigationMainDirections

class AboutFragmentDirections private constructor() {
  companion object {
    public fun actionContactDetailsFragment(contactId: String, isContactPicker: Boolean):
        NavDirections = NavigationMainDirections.actionContactDetailsFragment(contactId,
        isContactPicker)

    public fun actionPhonebookContactDetailsFragment(contactId: String, isContactPicker: Boolean):
        NavDirections = NavigationMainDirections.actionPhonebookContactDetailsFragment(contactId,
        isContactPicker)

    public fun actionContactPickerFragment(): NavDirections =
        NavigationMainDirections.actionContactPickerFragment()
  }
}

/*
 * Builds the navigation directions that lead away from the phone-book contact details screen. The
 * favorites action carries no arguments. The other three delegate to NavigationMainDirections,
 * which passes contactId and isContactPicker through unchanged.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import be.nordeno.cloudcall.NavigationMainDirections
import be.nordeno.cloudcall.R

class PhoneBookContactDetailsFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections wraps only the action id, so the destination receives an empty
     * argument bundle.
     */
    fun actionToFavoritesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_favoritesFragment)

    fun actionContactDetailsFragment(contactId: String, isContactPicker: Boolean):
        NavDirections = NavigationMainDirections.actionContactDetailsFragment(contactId,
        isContactPicker)

    fun actionPhonebookContactDetailsFragment(contactId: String, isContactPicker: Boolean):
        NavDirections = NavigationMainDirections.actionPhonebookContactDetailsFragment(contactId,
        isContactPicker)

    fun actionContactPickerFragment(): NavDirections =
        NavigationMainDirections.actionContactPickerFragment()
  }
}

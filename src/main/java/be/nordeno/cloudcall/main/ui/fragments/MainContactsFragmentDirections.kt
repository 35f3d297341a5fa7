/*
 * Offers, as companion functions, the navigation actions that can be taken from the main contacts
 * screen. Each one passes its arguments unchanged to NavigationMainDirections, so the contact
 * details, phonebook contact details and contact picker actions and their arguments are defined in
 * one shared place.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.navigation.NavDirections
import be.nordeno.cloudcall.NavigationMainDirections

class MainContactsFragmentDirections private constructor() {
  companion object {
    /**
     * @see NavigationMainDirections.actionContactDetailsFragment
     */
    fun actionContactDetailsFragment(contactId: String, isContactPicker: Boolean): NavDirections {
      return NavigationMainDirections.actionContactDetailsFragment(contactId, isContactPicker)
    }

    /**
     * @see NavigationMainDirections.actionPhonebookContactDetailsFragment
     */
    fun actionPhonebookContactDetailsFragment(contactId: String, isContactPicker: Boolean):
        NavDirections {
      return NavigationMainDirections.actionPhonebookContactDetailsFragment(contactId,
          isContactPicker)
    }

    /**
     * @see NavigationMainDirections.actionContactPickerFragment
     */
    fun actionContactPickerFragment(): NavDirections =
        NavigationMainDirections.actionContactPickerFragment()
  }
}

/*
 * Exposes to the calling mode screen the shared actions for contact details, phonebook contact
 * details and the contact picker. Each returns the NavDirections built by NavigationMainDirections
 * without changing it.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.navigation.NavDirections
import be.nordeno.cloudcall.NavigationMainDirections

class CallingModeFragmentDirections private constructor() {
  companion object {
    fun actionContactDetailsFragment(contactId: String, isContactPicker: Boolean):
            NavDirections =
        NavigationMainDirections.actionContactDetailsFragment(contactId, isContactPicker)

    fun actionPhonebookContactDetailsFragment(contactId: String, isContactPicker: Boolean):
            NavDirections =
        NavigationMainDirections.actionPhonebookContactDetailsFragment(contactId, isContactPicker)

    /**
     * Takes no arguments because the shared picker action needs none.
     */
    fun actionContactPickerFragment(): NavDirections =
        NavigationMainDirections.actionContactPickerFragment()
  }
}

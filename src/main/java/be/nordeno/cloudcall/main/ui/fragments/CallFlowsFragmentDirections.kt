/*
 * Lets the call flows screen open contact details, phonebook contact details or the contact
 * picker. It forwards each call unchanged to the shared NavigationMainDirections actions, so their
 * destinations stay defined in one place.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.navigation.NavDirections
import be.nordeno.cloudcall.NavigationMainDirections

class CallFlowsFragmentDirections private constructor() {
  companion object {
    /**
     * contactId and isContactPicker are passed through exactly as given.
     */
    fun actionContactDetailsFragment(contactId: String, isContactPicker: Boolean):
            NavDirections =
        NavigationMainDirections.actionContactDetailsFragment(contactId, isContactPicker)

    fun actionPhonebookContactDetailsFragment(contactId: String, isContactPicker: Boolean):
            NavDirections =
        NavigationMainDirections.actionPhonebookContactDetailsFragment(contactId, isContactPicker)

    fun actionContactPickerFragment(): NavDirections =
        NavigationMainDirections.actionContactPickerFragment()
  }
}

/*
 * Gives the call queues screen the same three contact navigation actions. Each one delegates
 * directly to NavigationMainDirections, so this screen and the others listed here reach the same
 * destinations.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.navigation.NavDirections
import be.nordeno.cloudcall.NavigationMainDirections

class CallQueuesFragmentDirections private constructor() {
  companion object {
    /**
     * Arguments are forwarded as-is; no checks are made here.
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

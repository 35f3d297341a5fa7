/*
 * Gives the ringtones screen its navigation actions. Each method forwards its arguments to
 * NavigationMainDirections and returns that NavDirections as is, so these contact routes follow
 * the shared main graph. The private constructor leaves the companion functions as the only way
 * in.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.navigation.NavDirections

import be.nordeno.cloudcall.NavigationMainDirections

class RingtonesFragmentDirections private constructor() {
  companion object {
    fun actionContactDetailsFragment(contactId: String, isContactPicker: Boolean):
        NavDirections = NavigationMainDirections.actionContactDetailsFragment(
      contactId, isContactPicker)

    fun actionPhonebookContactDetailsFragment(contactId: String, isContactPicker: Boolean):
        NavDirections = NavigationMainDirections.actionPhonebookContactDetailsFragment(
      contactId, isContactPicker)

    fun actionContactPickerFragment(): NavDirections =
        NavigationMainDirections.actionContactPickerFragment()
  }
}

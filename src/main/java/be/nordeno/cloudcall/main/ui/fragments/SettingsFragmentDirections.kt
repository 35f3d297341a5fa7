/*
 * Builds the navigation actions offered by the settings screen. Five methods wrap a fixed action
 * id from R in an ActionOnlyNavDirections. The other three forward to NavigationMainDirections, so
 * contact routes use the shared global actions. The private constructor leaves the companion
 * functions as the only way in.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import be.nordeno.cloudcall.NavigationMainDirections
import be.nordeno.cloudcall.R

class SettingsFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections holds only the action id, so the target screen gets no arguments
     * from here.
     */
    fun actionSettingsFragmentToPreferencesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_preferencesFragment)

    fun actionSettingsFragmentToCallingModeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_callingModeFragment)

    fun actionSettingsFragmentToAccountFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_accountFragment)

    fun actionSettingsFragmentToPbxFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_pbxFragment)

    fun actionSettingsFragmentToNumbersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_numbersFragment)

    /**
     * contactId and isContactPicker pass through unchanged; the global action decides how they are
     * used.
     */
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

/*
 * Navigation directions from the keypad screen: each companion function returns an
 * ActionOnlyNavDirections holding just the action id, with no arguments; the private constructor
 * leaves the companion as the only entry.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import be.nordeno.cloudcall.R

class KeypadFragmentDirections private constructor() {
  companion object {
    fun actionKeypadFragmentToDndFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_keypadFragment_to_dndFragment)

    fun actionKeypadFragmentToAccountsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_keypadFragment_to_accountsFragment)
  }
}

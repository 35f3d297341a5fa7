/*
 * Provides the navigation action from the login screen to the PIN screen; the class itself cannot
 * be instantiated.
 */
package be.nordeno.cloudcall.auth.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import be.nordeno.cloudcall.R

class LoginFragmentDirections private constructor() {
  companion object {
    fun actionLoginFragmentToPinFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_pinFragment)
  }
}

/*
 * Builds the navigation actions that can be taken from the numbers screen. The call flows action
 * is built here as a NavDirections value that carries a phone number id and an active call flow
 * id. The contact details, phonebook contact details and contact picker actions are passed through
 * to NavigationMainDirections.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import be.nordeno.cloudcall.NavigationMainDirections
import be.nordeno.cloudcall.R

class NumbersFragmentDirections private constructor() {
  /**
   * As a data class, two actions with the same pair of ids are equal, and only the two integers
   * vary, because the action id is fixed.
   */
  private data class ActionNumbersFragmentToCallFlowsFragment(
    val phonenumberId: Int,
    val activeCallflowId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_numbersFragment_to_callFlowsFragment

    /**
     * A new Bundle is built on every read, and its keys phonenumberId and activeCallflowId must
     * match the names the destination reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("phonenumberId", this.phonenumberId)
        result.putInt("activeCallflowId", this.activeCallflowId)
        return result
      }
  }

  companion object {
    fun actionNumbersFragmentToCallFlowsFragment(phonenumberId: Int, activeCallflowId: Int):
        NavDirections = ActionNumbersFragmentToCallFlowsFragment(phonenumberId, activeCallflowId)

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

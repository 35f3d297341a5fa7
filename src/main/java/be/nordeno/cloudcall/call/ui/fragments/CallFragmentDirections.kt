/*
 * Builds the NavDirections used to leave the call screen. Two local actions carry a call id or a
 * picker type in a Bundle, and one local action carries no arguments. Three global actions go
 * straight to NavigationCallDirections, so they match the same actions in the other Directions
 * classes here. The class has a private constructor and only the companion functions are used.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import be.nordeno.cloudcall.NavigationCallDirections
import be.nordeno.cloudcall.R

public class CallFragmentDirections private constructor() {
  public companion object {
    public fun actionCallFragmentToCallKeypadFragment(callId: String): NavDirections =
        ActionCallFragmentToCallKeypadFragment(callId)

    public fun actionCallFragmentToCallListFragment(callPickerType: Int): NavDirections =
        ActionCallFragmentToCallListFragment(callPickerType)

    /**
     * No argument is needed, so a plain ActionOnlyNavDirections holding only the action id is
     * enough.
     */
    public fun actionCallFragmentToCallInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_callFragment_to_callInfoFragment)

    public fun actionToIncomingCallFragment(callId: String): NavDirections =
        NavigationCallDirections.actionToIncomingCallFragment(callId)

    public fun actionToOutgoingCallFragment(callId: String): NavDirections =
        NavigationCallDirections.actionToOutgoingCallFragment(callId)

    public fun actionToCallFragment(showAnimation: Boolean): NavDirections =
        NavigationCallDirections.actionToCallFragment(showAnimation)
  }

  /**
   * The class is private, so callers see only NavDirections. The key "callId" written below must
   * match the one CallKeypadFragmentArgs.fromBundle reads, or that read throws.
   */
  private data class ActionCallFragmentToCallKeypadFragment(
    public val callId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_callFragment_to_callKeypadFragment

    /**
     * A new Bundle is built on each read, so changing a returned Bundle never changes the action.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("callId", this.callId)
        return result
      }
  }

  private data class ActionCallFragmentToCallListFragment(
    public val callPickerType: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_callFragment_to_callListFragment

    /**
     * The key "callPickerType" must match the one CallListFragmentArgs.fromBundle reads; an absent
     * key makes that reader throw.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("callPickerType", this.callPickerType)
        return result
      }
  }
}

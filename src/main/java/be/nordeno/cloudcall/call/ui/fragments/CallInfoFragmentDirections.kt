/*
 * Offers only the three global call actions, each passed unchanged to NavigationCallDirections, so
 * the call info screen can move to the incoming, outgoing or call screen. It adds no action of its
 * own and cannot be instantiated.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.navigation.NavDirections
import be.nordeno.cloudcall.NavigationCallDirections

public class CallInfoFragmentDirections private constructor() {
  public companion object {
    public fun actionToIncomingCallFragment(callId: String): NavDirections =
        NavigationCallDirections.actionToIncomingCallFragment(callId)

    public fun actionToOutgoingCallFragment(callId: String): NavDirections =
        NavigationCallDirections.actionToOutgoingCallFragment(callId)

    public fun actionToCallFragment(showAnimation: Boolean): NavDirections =
        NavigationCallDirections.actionToCallFragment(showAnimation)
  }
}

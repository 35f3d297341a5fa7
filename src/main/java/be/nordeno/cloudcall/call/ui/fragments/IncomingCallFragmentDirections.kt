/*
 * Gives this fragment's callers navigation directions to the incoming, outgoing and main call
 * screens, each built by passing its argument to NavigationCallDirections.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.navigation.NavDirections
import be.nordeno.cloudcall.NavigationCallDirections

/**
 * The private constructor blocks instances, so only the companion functions are usable.
 */
class IncomingCallFragmentDirections private constructor() {
  companion object {
    fun actionToIncomingCallFragment(callId: String): NavDirections =
            NavigationCallDirections.actionToIncomingCallFragment(callId)

    fun actionToOutgoingCallFragment(callId: String): NavDirections =
            NavigationCallDirections.actionToOutgoingCallFragment(callId)

    fun actionToCallFragment(showAnimation: Boolean): NavDirections =
            NavigationCallDirections.actionToCallFragment(showAnimation)
  }
}

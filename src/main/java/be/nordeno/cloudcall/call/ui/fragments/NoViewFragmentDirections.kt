/*
 * Offers the same three call-screen actions as the incoming-call directions, so this fragment's
 * callers get identical targets and arguments through NavigationCallDirections.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.navigation.NavDirections
import be.nordeno.cloudcall.NavigationCallDirections

/**
 * Nothing can create an instance, so callers reach the actions through the companion.
 */
class NoViewFragmentDirections private constructor() {
  companion object {
    fun actionToIncomingCallFragment(callId: String): NavDirections =
            NavigationCallDirections.actionToIncomingCallFragment(callId)

    fun actionToOutgoingCallFragment(callId: String): NavDirections =
            NavigationCallDirections.actionToOutgoingCallFragment(callId)

    /**
     * The showAnimation flag is forwarded unchanged.
     */
    fun actionToCallFragment(showAnimation: Boolean): NavDirections =
            NavigationCallDirections.actionToCallFragment(showAnimation)
  }
}

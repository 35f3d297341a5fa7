/*
 * Builds the navigation actions that leave the outgoing-call screen. The keypad action is local
 * and packs callId into its own arguments. The other three delegate to NavigationCallDirections.
 * The private constructor leaves the companion factories as the only entry point.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import be.nordeno.cloudcall.NavigationCallDirections
import be.nordeno.cloudcall.R

class OutgoingCallFragmentDirections private constructor() {
    private data class ActionOutgoingCallFragmentToCallKeypadFragment(
        val callId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_outgoingCallFragment_to_callKeypadFragment

        /**
         * The getter builds a new Bundle on every read, storing callId under "callId", the same
         * key OutgoingCallFragmentArgs uses.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("callId", this.callId)
                return result
            }
    }

    companion object {
        fun actionOutgoingCallFragmentToCallKeypadFragment(callId: String): NavDirections =
            ActionOutgoingCallFragmentToCallKeypadFragment(callId)

        fun actionToIncomingCallFragment(callId: String): NavDirections =
            NavigationCallDirections.actionToIncomingCallFragment(callId)

        fun actionToOutgoingCallFragment(callId: String): NavDirections =
            NavigationCallDirections.actionToOutgoingCallFragment(callId)

        fun actionToCallFragment(showAnimation: Boolean): NavDirections =
            NavigationCallDirections.actionToCallFragment(showAnimation)
    }
}

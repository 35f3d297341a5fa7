/*
 * Builds NavDirections for the call screens. Each private data class pairs a fixed action id from
 * R.id with an arguments Bundle that is rebuilt on every read of arguments. The outer constructor
 * is private, so the companion factories are the only way to get these objects, and they return
 * them typed only as NavDirections.
 */
package be.nordeno.cloudcall

import android.os.Bundle
import androidx.navigation.NavDirections

class NavigationCallDirections private constructor() {
    /**
     * Being a data class, two instances with the same callId compare equal and share a hashCode.
     */
    private data class ActionToIncomingCallFragment(val callId: String) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                // The destination has to read the id under this exact "callId" key, so renaming
                // the key on one side breaks the lookup.
                putString("callId", this@ActionToIncomingCallFragment.callId)
            }

        override val actionId: Int = R.id.action_to_incomingCallFragment
    }

    private data class ActionToOutgoingCallFragment(val callId: String) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("callId", this@ActionToOutgoingCallFragment.callId)
            }

        override val actionId: Int = R.id.action_to_outgoingCallFragment
    }

    private data class ActionToCallFragment(
            val showAnimation: Boolean,
    ) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                // Stored as a Boolean, so a reader must use getBoolean, which yields false when
                // the key is absent.
                putBoolean("showAnimation", this@ActionToCallFragment.showAnimation)
            }

        override val actionId: Int = R.id.action_to_callFragment
    }

    companion object {
        fun actionToIncomingCallFragment(callId: String): NavDirections = ActionToIncomingCallFragment(callId)
        fun actionToOutgoingCallFragment(callId: String): NavDirections = ActionToOutgoingCallFragment(callId)
        fun actionToCallFragment(showAnimation: Boolean): NavDirections = ActionToCallFragment(showAnimation)
    }
}

/*
 * Carries the single required callId argument for the outgoing-call screen, converting it to and
 * from a Bundle or a SavedStateHandle under the key "callId". The two companion factories reverse
 * toBundle and toSavedStateHandle. Both throw IllegalArgumentException when the key is missing or
 * holds null, so any instance they return holds a non-null id.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OutgoingCallFragmentArgs(
    val callId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("callId", this.callId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("callId", this.callId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OutgoingCallFragmentArgs {
            // Sets this class's loader on the bundle before reading, so stored values are
            // unparceled with it.
            bundle.setClassLoader(OutgoingCallFragmentArgs::class.java.classLoader)
            val __callId : String?
            if (bundle.containsKey("callId")) {
                __callId = bundle.getString("callId")
                // A key that is present but maps to null gets its own message, separate from the
                // missing-key case in the else branch.
                if (__callId == null) {
                    throw IllegalArgumentException("Argument \"callId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"callId\" is missing and does not have an android:defaultValue")
            }
            return OutgoingCallFragmentArgs(__callId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OutgoingCallFragmentArgs {
            val __callId : String?
            if (savedStateHandle.contains("callId")) {
                __callId = savedStateHandle["callId"]
                if (__callId == null) {
                    throw IllegalArgumentException("Argument \"callId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"callId\" is missing and does not have an android:defaultValue")
            }
            return OutgoingCallFragmentArgs(__callId)
        }
    }
}

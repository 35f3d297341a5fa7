/*
 * Holds the non-null call id for the incoming call screen and passes it through a Bundle or
 * SavedStateHandle under the key "callId". Reading has no default: a missing key or a null value
 * makes fromBundle and fromSavedStateHandle throw IllegalArgumentException. Callers that navigate
 * here, for example through actionToIncomingCallFragment, must therefore supply an id.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class IncomingCallFragmentArgs(
  public val callId: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("callId", this.callId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("callId", this.callId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): IncomingCallFragmentArgs {
      // The class loader is set before reading so that parceled values unpack with this app's
      // classes.
      bundle.classLoader = IncomingCallFragmentArgs::class.java.classLoader
      val __callId : String?
      if (bundle.containsKey("callId")) {
        __callId = bundle.getString("callId")
        // The null here covers both an explicit null and, through Bundle.getString, any value
        // under "callId" that is not a String.
        if (__callId == null) {
          throw IllegalArgumentException("Argument \"callId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"callId\" is missing and does not have an android:defaultValue")
      }
      return IncomingCallFragmentArgs(__callId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): IncomingCallFragmentArgs {
      val __callId : String?
      if (savedStateHandle.contains("callId")) {
        // A key that exists but holds null fails just like a missing key, so an instance never has
        // an empty callId slot.
        __callId = savedStateHandle["callId"]
        if (__callId == null) {
          throw IllegalArgumentException("Argument \"callId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"callId\" is missing and does not have an android:defaultValue")
      }
      return IncomingCallFragmentArgs(__callId)
    }
  }
}

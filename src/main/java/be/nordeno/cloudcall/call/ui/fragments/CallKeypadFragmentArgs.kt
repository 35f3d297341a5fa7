/*
 * Holds the non-null call id for the keypad screen and converts it to and from a Bundle or
 * SavedStateHandle under the key "callId". ActionCallFragmentToCallKeypadFragment writes that same
 * key. Both readers reject a missing key or a null value with IllegalArgumentException, so every
 * constructed instance has a callId.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class CallKeypadFragmentArgs(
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
    public fun fromBundle(bundle: Bundle): CallKeypadFragmentArgs {
      // The class loader is set before reading so that unparceling uses this app's classes.
      bundle.classLoader = CallKeypadFragmentArgs::class.java.classLoader
      val __callId : String?
      if (bundle.containsKey("callId")) {
        __callId = bundle.getString("callId")
        // Bundle.getString returns null both for a stored null and for a value that is not a
        // String. Either case fails here instead of producing an instance without an id.
        if (__callId == null) {
          throw IllegalArgumentException("Argument \"callId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"callId\" is missing and does not have an android:defaultValue")
      }
      return CallKeypadFragmentArgs(__callId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CallKeypadFragmentArgs {
      val __callId : String?
      if (savedStateHandle.contains("callId")) {
        __callId = savedStateHandle["callId"]
        // As with the Bundle path, a key that exists but holds null is treated as an error rather
        // than a missing value.
        if (__callId == null) {
          throw IllegalArgumentException("Argument \"callId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"callId\" is missing and does not have an android:defaultValue")
      }
      return CallKeypadFragmentArgs(__callId)
    }
  }
}

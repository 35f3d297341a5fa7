/*
 * Carries the two integer navigation arguments of the call flows screen under the keys
 * "phonenumberId" and "activeCallflowId". It converts them to and from a Bundle or a
 * SavedStateHandle. Both readers require both keys and throw IllegalArgumentException if either is
 * absent, so a toBundle result always reads back through fromBundle.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CallFlowsFragmentArgs(
  val phonenumberId: Int,
  val activeCallflowId: Int
) : NavArgs {
  /**
   * Writes both values under the same keys that fromBundle checks for, so the two methods must be
   * changed together.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("phonenumberId", this.phonenumberId)
    result.putInt("activeCallflowId", this.activeCallflowId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("phonenumberId", this.phonenumberId)
    result.set("activeCallflowId", this.activeCallflowId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CallFlowsFragmentArgs {
      // Sets the class loader on the bundle before reading from it.
      bundle.classLoader = CallFlowsFragmentArgs::class.java.classLoader
      val __phonenumberId : Int
      // The containsKey check matters because getInt returns 0 for a missing key, which would
      // otherwise pass silently as an id.
      if (bundle.containsKey("phonenumberId")) {
        __phonenumberId = bundle.getInt("phonenumberId")
      } else {
        throw IllegalArgumentException("Required argument \"phonenumberId\" is missing and does not have an android:defaultValue")
      }
      val __activeCallflowId : Int
      if (bundle.containsKey("activeCallflowId")) {
        __activeCallflowId = bundle.getInt("activeCallflowId")
      } else {
        throw IllegalArgumentException("Required argument \"activeCallflowId\" is missing and does not have an android:defaultValue")
      }
      return CallFlowsFragmentArgs(__phonenumberId, __activeCallflowId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CallFlowsFragmentArgs {
      val __phonenumberId : Int?
      if (savedStateHandle.contains("phonenumberId")) {
        __phonenumberId = savedStateHandle["phonenumberId"]
        // A key that exists but holds null, as after set("phonenumberId", null), is rejected
        // because an Int argument cannot be null.
        if (__phonenumberId == null) {
          throw IllegalArgumentException("Argument \"phonenumberId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phonenumberId\" is missing and does not have an android:defaultValue")
      }
      val __activeCallflowId : Int?
      if (savedStateHandle.contains("activeCallflowId")) {
        __activeCallflowId = savedStateHandle["activeCallflowId"]
        if (__activeCallflowId == null) {
          throw IllegalArgumentException("Argument \"activeCallflowId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"activeCallflowId\" is missing and does not have an android:defaultValue")
      }
      return CallFlowsFragmentArgs(__phonenumberId, __activeCallflowId)
    }
  }
}

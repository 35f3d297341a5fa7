/*
 * Carries the one Boolean argument, showAnimation, for the call screen under the key
 * "showAnimation". It converts that value to and from a Bundle or a SavedStateHandle, and each
 * pair of methods reads back what its partner wrote. Both readers throw IllegalArgumentException
 * when the key is absent, because no default exists.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class CallFragmentArgs(
  public val showAnimation: Boolean
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("showAnimation", this.showAnimation)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("showAnimation", this.showAnimation)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CallFragmentArgs {
      // The class loader is set before any read so that the Bundle unparcels its contents with
      // this app's classes.
      bundle.classLoader = CallFragmentArgs::class.java.classLoader
      val __showAnimation : Boolean
      // The key is checked first because getBoolean returns false for a missing key, which would
      // let a missing argument pass as false.
      if (bundle.containsKey("showAnimation")) {
        __showAnimation = bundle.getBoolean("showAnimation")
      } else {
        throw IllegalArgumentException("Required argument \"showAnimation\" is missing and does not have an android:defaultValue")
      }
      return CallFragmentArgs(__showAnimation)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CallFragmentArgs {
      val __showAnimation : Boolean?
      if (savedStateHandle.contains("showAnimation")) {
        __showAnimation = savedStateHandle["showAnimation"]
        // The handle stores boxed values, so a key can exist with a null value; that null is
        // rejected before it reaches the non-null Boolean constructor parameter.
        if (__showAnimation == null) {
          throw IllegalArgumentException("Argument \"showAnimation\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"showAnimation\" is missing and does not have an android:defaultValue")
      }
      return CallFragmentArgs(__showAnimation)
    }
  }
}

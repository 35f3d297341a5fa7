/*
 * Holds the Int callPickerType for the call list screen and moves it to and from a Bundle or
 * SavedStateHandle under the key "callPickerType". ActionCallFragmentToCallListFragment writes
 * that same key. Any Int is accepted here, and the list screen decides what each value means. Both
 * readers throw IllegalArgumentException for a missing key.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class CallListFragmentArgs(
  public val callPickerType: Int
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("callPickerType", this.callPickerType)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("callPickerType", this.callPickerType)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CallListFragmentArgs {
      // The class loader is set before reading so that unparceling uses this app's classes.
      bundle.classLoader = CallListFragmentArgs::class.java.classLoader
      val __callPickerType : Int
      // getInt returns 0 for a missing key, so without this check an absent argument would read as
      // picker type 0.
      if (bundle.containsKey("callPickerType")) {
        __callPickerType = bundle.getInt("callPickerType")
      } else {
        throw IllegalArgumentException("Required argument \"callPickerType\" is missing and does not have an android:defaultValue")
      }
      return CallListFragmentArgs(__callPickerType)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CallListFragmentArgs {
      val __callPickerType : Int?
      if (savedStateHandle.contains("callPickerType")) {
        // The handle holds boxed values, so a null can sit under the key; it is caught before it
        // reaches the non-null Int constructor parameter.
        __callPickerType = savedStateHandle["callPickerType"]
        if (__callPickerType == null) {
          throw IllegalArgumentException("Argument \"callPickerType\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"callPickerType\" is missing and does not have an android:defaultValue")
      }
      return CallListFragmentArgs(__callPickerType)
    }
  }
}

/*
 * Holds the one integer navigation argument, tab_selection, which defaults to 0, and moves it to
 * and from a Bundle or a SavedStateHandle under the key "tab_selection". The writers and readers
 * use the same key, so a round trip gives back an equal instance.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class MainContactsFragmentArgs(
  val tabSelection: Int = 0
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("tab_selection", this.tabSelection)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("tab_selection", this.tabSelection)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MainContactsFragmentArgs {
      bundle.setClassLoader(MainContactsFragmentArgs::class.java.classLoader)
      val __tabSelection : Int
      // A missing key gives the default 0 instead of an error, so navigating without the argument
      // still works.
      if (bundle.containsKey("tab_selection")) {
        __tabSelection = bundle.getInt("tab_selection")
      } else {
        __tabSelection = 0
      }
      return MainContactsFragmentArgs(__tabSelection)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        MainContactsFragmentArgs {
      val __tabSelection : Int?
      if (savedStateHandle.contains("tab_selection")) {
        __tabSelection = savedStateHandle["tab_selection"]
        // A key that is present but holds null is rejected, while an absent key falls back to 0
        // below.
        if (__tabSelection == null) {
          throw IllegalArgumentException("Argument \"tab_selection\" of type integer does not support null values")
        }
      } else {
        __tabSelection = 0
      }
      return MainContactsFragmentArgs(__tabSelection)
    }
  }
}

/*
 * Carries the two navigation arguments of the phone-book contact details screen and converts them
 * to and from a Bundle or a SavedStateHandle. Writers and readers share the keys "contact_id" and
 * "isContactPicker", so a value written by toBundle or toSavedStateHandle is read back by the
 * matching from method. Readers throw IllegalArgumentException when either key is missing or the
 * contact id is null, since neither argument has a default.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PhoneBookContactDetailsFragmentArgs(
  val contactId: String, 
  val isContactPicker: Boolean
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("contact_id", this.contactId)
    result.putBoolean("isContactPicker", this.isContactPicker)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("contact_id", this.contactId)
    result.set("isContactPicker", this.isContactPicker)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhoneBookContactDetailsFragmentArgs {
      // Gives the bundle this class's loader for unparcelling its contents before any value is
      // read.
      bundle.setClassLoader(PhoneBookContactDetailsFragmentArgs::class.java.classLoader)
      val __contactId : String?
      if (bundle.containsKey("contact_id")) {
        __contactId = bundle.getString("contact_id")
        if (__contactId == null) {
          throw IllegalArgumentException("Argument \"contact_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"contact_id\" is missing and does not have an android:defaultValue")
      }
      val __isContactPicker : Boolean
      if (bundle.containsKey("isContactPicker")) {
        // getBoolean returns a primitive and never null, so this path only checks that the key is
        // present.
        __isContactPicker = bundle.getBoolean("isContactPicker")
      } else {
        throw IllegalArgumentException("Required argument \"isContactPicker\" is missing and does not have an android:defaultValue")
      }
      // Both checks passed, so the id handed to the constructor is non-null.
      return PhoneBookContactDetailsFragmentArgs(__contactId, __isContactPicker)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PhoneBookContactDetailsFragmentArgs {
      val __contactId : String?
      if (savedStateHandle.contains("contact_id")) {
        // A key that is present but mapped to null still fails below, so contains alone does not
        // meet the non-null rule.
        __contactId = savedStateHandle["contact_id"]
        if (__contactId == null) {
          throw IllegalArgumentException("Argument \"contact_id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"contact_id\" is missing and does not have an android:defaultValue")
      }
      val __isContactPicker : Boolean?
      if (savedStateHandle.contains("isContactPicker")) {
        // The handle holds boxed values, so a stored null is possible; for example,
        // set("isContactPicker", null) makes this read throw.
        __isContactPicker = savedStateHandle["isContactPicker"]
        if (__isContactPicker == null) {
          throw IllegalArgumentException("Argument \"isContactPicker\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isContactPicker\" is missing and does not have an android:defaultValue")
      }
      return PhoneBookContactDetailsFragmentArgs(__contactId, __isContactPicker)
    }
  }
}

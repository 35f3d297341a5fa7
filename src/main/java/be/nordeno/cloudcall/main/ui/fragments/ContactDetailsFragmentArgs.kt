/*
 * Holds the two navigation arguments for the contact details screen, a contact id and a
 * contact-picker flag. It converts them to and from a Bundle or a SavedStateHandle under the keys
 * "contact_id" and "isContactPicker". Both from-methods throw IllegalArgumentException if either
 * key is missing or the contact id is null. The to-methods write the same keys, so a round trip
 * gives back an equal instance.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ContactDetailsFragmentArgs(
  val contactId: String,
  val isContactPicker: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("contact_id", this.contactId)
    result.putBoolean("isContactPicker", this.isContactPicker)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("contact_id", this.contactId)
    result.set("isContactPicker", this.isContactPicker)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ContactDetailsFragmentArgs {
      // Sets the bundle's class loader before reading, so any values unparcelled from it resolve
      // through this class's loader.
      bundle.setClassLoader(ContactDetailsFragmentArgs::class.java.getClassLoader())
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
        // No null check is needed, because Bundle.getBoolean returns a primitive and falls back to
        // false if the stored value is not a boolean.
        __isContactPicker = bundle.getBoolean("isContactPicker")
      } else {
        throw IllegalArgumentException("Required argument \"isContactPicker\" is missing and does not have an android:defaultValue")
      }
      return ContactDetailsFragmentArgs(__contactId, __isContactPicker)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContactDetailsFragmentArgs {
      val __contactId : String?
      if (savedStateHandle.contains("contact_id")) {
        __contactId = savedStateHandle["contact_id"]
        if (__contactId == null) {
          throw IllegalArgumentException("Argument \"contact_id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"contact_id\" is missing and does not have an android:defaultValue")
      }
      val __isContactPicker : Boolean?
      if (savedStateHandle.contains("isContactPicker")) {
        // Unlike Bundle.getBoolean, the handle lookup returns a nullable value, so a key stored
        // with a null value has to be rejected explicitly.
        __isContactPicker = savedStateHandle["isContactPicker"]
        if (__isContactPicker == null) {
          throw IllegalArgumentException("Argument \"isContactPicker\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isContactPicker\" is missing and does not have an android:defaultValue")
      }
      return ContactDetailsFragmentArgs(__contactId, __isContactPicker)
    }
  }
}

/*
 * Holds the one required history_id argument of the history detail screen. It converts that
 * argument to and from a Bundle or a SavedStateHandle, using the same key in both. Both readers
 * throw IllegalArgumentException for a missing key and for a key holding null, so any instance
 * they return has a non-null id.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HistoryDetailFragmentArgs(
    val historyId: String
) : NavArgs {
    /**
     * Uses the same key as fromBundle, so writing then reading gives back an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("history_id", this.historyId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("history_id", this.historyId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryDetailFragmentArgs {
            // The bundle needs this class's loader before reading, so it can unparcel its contents
            // with a loader that sees app classes.
            bundle.setClassLoader(HistoryDetailFragmentArgs::class.java.classLoader)
            val __historyId : String?
            if (bundle.containsKey("history_id")) {
                __historyId = bundle.getString("history_id")
                if (__historyId == null) {
                    throw IllegalArgumentException("Argument \"history_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"history_id\" is missing and does not have an android:defaultValue")
            }
            return HistoryDetailFragmentArgs(__historyId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HistoryDetailFragmentArgs {
            val __historyId : String?
            if (savedStateHandle.contains("history_id")) {
                __historyId = savedStateHandle["history_id"]
                if (__historyId == null) {
                    throw IllegalArgumentException("Argument \"history_id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"history_id\" is missing and does not have an android:defaultValue")
            }
            // Here __historyId is known to be non-null, so the smart cast allows it to go to the
            // non-null constructor parameter.
            return HistoryDetailFragmentArgs(__historyId)
        }
    }
}

/*
 * Builds navigation directions from the history list: a local action opens one entry's detail
 * screen, and the other factories forward to global actions in NavigationMainDirections. Callers
 * use the companion factories, since the constructor is private.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle

import androidx.navigation.NavDirections

import be.nordeno.cloudcall.NavigationMainDirections
import be.nordeno.cloudcall.R

class HistoryFragmentDirections private constructor() {
    private data class ActionHistoryFragmentToHistoryDetailFragment(val historyId: String) : NavDirections {
        override val actionId: Int = R.id.action_historyFragment_to_historyDetailFragment
        /**
         * The getter builds a new Bundle on each read and puts the id under the key history_id, so
         * the receiving destination finds it under that key.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString("history_id", historyId)
        }
    }

    companion object {
        fun actionHistoryFragmentToHistoryDetailFragment(historyId: String): NavDirections =
            ActionHistoryFragmentToHistoryDetailFragment(historyId)

        fun actionContactDetailsFragment(contactId: String, isContactPicker: Boolean): NavDirections =
            NavigationMainDirections.actionContactDetailsFragment(contactId, isContactPicker)

        fun actionPhonebookContactDetailsFragment(
            contactId: String,
            isContactPicker: Boolean
        ): NavDirections =
            NavigationMainDirections.actionPhonebookContactDetailsFragment(contactId, isContactPicker)

        fun actionContactPickerFragment(): NavDirections =
            NavigationMainDirections.actionContactPickerFragment()
    }

}

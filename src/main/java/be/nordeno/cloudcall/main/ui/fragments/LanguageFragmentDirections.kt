/*
 * Provides navigation actions from the language screen. Each call is passed straight to
 * NavigationMainDirections, so it returns the same NavDirections that the main graph builds.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.navigation.NavDirections
import be.nordeno.cloudcall.NavigationMainDirections

/**
 * The private constructor means the class is never created; only its companion functions are
 * called.
 */
class LanguageFragmentDirections private constructor() {
    companion object {

        /**
         * contactId and isContactPicker are passed on unchanged.
         */
        fun actionContactDetailsFragment(
            contactId: String,
            isContactPicker: Boolean
        ): NavDirections =
            NavigationMainDirections.actionContactDetailsFragment(contactId, isContactPicker)

        fun actionPhonebookContactDetailsFragment(
            contactId: String,
            isContactPicker: Boolean
        ): NavDirections =
            NavigationMainDirections.actionPhonebookContactDetailsFragment(
                contactId,
                isContactPicker
            )

        fun actionContactPickerFragment(): NavDirections =
            NavigationMainDirections.actionContactPickerFragment()
    }
}

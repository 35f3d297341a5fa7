/*
 * Builds navigation targets for the sound screen: one action of its own to the ringtone list, and
 * three that pass their arguments unchanged to the matching actions in NavigationMainDirections.
 * The private constructor leaves the companion functions as the only way to use it.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import be.nordeno.cloudcall.NavigationMainDirections
import be.nordeno.cloudcall.R

class SoundFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries just the action id and an empty argument bundle.
         */
        fun actionSoundFragmentToRingtonesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_soundFragment_to_ringtonesFragment)

        // region Inherited from NavigationMainDirections
        fun actionContactDetailsFragment(contactId: String, isContactPicker: Boolean): NavDirections =
            NavigationMainDirections.actionContactDetailsFragment(contactId, isContactPicker)

        fun actionPhonebookContactDetailsFragment(contactId: String, isContactPicker: Boolean): NavDirections =
            NavigationMainDirections.actionPhonebookContactDetailsFragment(contactId, isContactPicker)

        fun actionContactPickerFragment(): NavDirections =
            NavigationMainDirections.actionContactPickerFragment()
        //endregion
    }
}

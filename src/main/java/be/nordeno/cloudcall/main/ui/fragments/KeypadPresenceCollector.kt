/*
 * Flow collector that, on each emission, blanks the display name and username views and sets the
 * presence indicator's visibility from the fragment's calling mode.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.view.View

import be.nordeno.cloudcall.databinding.FragmentKeypadBinding

import kotlinx.coroutines.flow.FlowCollector

class KeypadPresenceCollector(
    private val binding: FragmentKeypadBinding,
    private val keypadFragment: KeypadFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        binding.displayNameView.text = ""
        binding.usernameView.text = ""
        // The emitted value is ignored; presence is only shown in softphone mode
        binding.presenceIndicator.visibility =
            if(keypadFragment.dndViewModel.isCallingModeSoftphone())
                // The mode is read at each emission, so a mode change shows only when the next
                // value arrives.
                View.VISIBLE
            else
                View.GONE
    }
}

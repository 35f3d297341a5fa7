/*
 * Updates the keypad's account info from emitted account states, but only in softphone calling
 * mode and only when a default account is set.
 */
package be.nordeno.cloudcall.main.ui.fragments

import be.nordeno.cloudcall.databinding.FragmentKeypadBinding
import be.nordeno.cloudcall.domain.sip.SipAccountState

import kotlinx.coroutines.flow.FlowCollector

class SipAccountStateCollector(
    private val fragment: KeypadFragment,
    private val binding: FragmentKeypadBinding
) : FlowCollector<SipAccountState> {
    override suspend fun emit(value: SipAccountState) {
        with(fragment.viewModel) {
            if (isCallingModeSoftphone && defaultAccountId != null) {
                // The property is copied into a local and checked again, because a property read
                // twice cannot be assumed to return the same value.
                val accountId = defaultAccountId
                if (accountId != null && accountId != value.accountId) {
                    // Another account changed: only fill in the default account if nothing is shown yet
                    if (binding.displayNameView.text.isEmpty()) {
                        getDefaultAccountWithState()?.let { fragment.updateAccountInfo(it) }
                    }
                } else {
                    // Reached when the emitted state is for the default account itself, so that
                    // state is shown directly.
                    fragment.updateAccountInfo(value)
                }
            }
        }
    }
}

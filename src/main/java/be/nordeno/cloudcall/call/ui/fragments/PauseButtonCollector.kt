/*
 * Reacts to each list of calls by showing the pause button only for a non-empty list, and by
 * opening or dismissing the transfer dialog.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.core.view.isVisible

import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.databinding.FragmentCallBinding

import kotlinx.coroutines.flow.FlowCollector

class PauseButtonCollector(
    private val binding: FragmentCallBinding,
    private val fragment: CallFragment
) : FlowCollector<List<Call>> {
    override suspend fun emit(value: List<Call>) {
        binding.pauseButton.isVisible = value.isNotEmpty()
        // The dialog opens only for an attended transfer that is not already showing, so a
        // repeated list does not reopen it.
        if (fragment.viewModel.isAttTransferring(value) && !fragment.isCallTransferFragmentVisible) {
            fragment.showTransferCallDialog(showTransferNow = true)
        } else {
            // Otherwise an open transfer fragment closes once no call is pending to be added.
            if (fragment.viewModel.getCallToAdd() == null &&
                fragment.callTransferActionsFragment.isVisible
            ) {
                fragment.callTransferActionsFragment.dismiss()
            }
        }
    }
}

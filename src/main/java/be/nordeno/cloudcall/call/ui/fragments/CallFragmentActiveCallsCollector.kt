/*
 * Updates the call toolbar and split button from each emitted ActiveCalls, rebinding both click
 * listeners so that later clicks act on the newest snapshot.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.core.view.isVisible

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.data.sip.ActiveCalls
import be.nordeno.cloudcall.databinding.FragmentCallBinding

import kotlinx.coroutines.flow.FlowCollector

class CallFragmentActiveCallsCollector(
    private val binding: FragmentCallBinding,
    private val fragment: CallFragment,
) : FlowCollector<ActiveCalls> {

    override suspend fun emit(activeCalls: ActiveCalls) {
        with(binding.toolbar.menu.findItem(R.id.call_list)) {
            // Visible with a conference and any call, or with two or more calls; one call and no
            // conference keeps it hidden.
            isVisible = (activeCalls.conf != null && activeCalls.calls.isNotEmpty())
                    || activeCalls.calls.count() > 1
        }
        // Split appears only while a conference exists and has focus.
        binding.splitButton.isVisible = activeCalls.conf != null && activeCalls.confFocused
        binding.splitButton.setOnClickListener(
            SplitClickListener(activeCalls, fragment),
        )
        binding.toolbar.setOnMenuItemClickListener(
            MenuItemClickListener(activeCalls, fragment),
        )
    }
}

/*
 * Collects account states into a SipAccountStateCollector built from the fragment and its binding;
 * the call suspends until the flow ends or is cancelled.
 */
package be.nordeno.cloudcall.main.ui.fragments

import be.nordeno.cloudcall.databinding.FragmentKeypadBinding
import be.nordeno.cloudcall.domain.sip.SipAccountState

import kotlinx.coroutines.flow.Flow

suspend fun collectSipAccountState(
    flow: Flow<SipAccountState>,
    fragment: KeypadFragment,
    binding: FragmentKeypadBinding
) {
    flow.collect(SipAccountStateCollector(fragment, binding))
}

/*
 * Restarts collectSipAccountState each time the lifecycle reaches the given state and cancels it
 * below that state, so account updates reach the keypad only while it is that active; each restart
 * collects the flow anew.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import be.nordeno.cloudcall.databinding.FragmentKeypadBinding
import be.nordeno.cloudcall.domain.sip.SipAccountState

import kotlinx.coroutines.flow.Flow

suspend fun repeatCollectSipAccountState(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    flow: Flow<SipAccountState>,
    fragment: KeypadFragment,
    binding: FragmentKeypadBinding
) {
    lifecycle.repeatOnLifecycle(state) {
        collectSipAccountState(flow, fragment, binding)
    }
}

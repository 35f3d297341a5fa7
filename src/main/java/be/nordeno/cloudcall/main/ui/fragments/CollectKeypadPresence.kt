/*
 * Collects the boolean flow until cancelled, resetting the name views and setting the presence
 * indicator's visibility from the calling mode on each value.
 */
package be.nordeno.cloudcall.main.ui.fragments

import be.nordeno.cloudcall.databinding.FragmentKeypadBinding

import kotlinx.coroutines.flow.Flow

suspend fun collectKeypadPresence(
    flow: Flow<Boolean>,
    binding: FragmentKeypadBinding,
    keypadFragment: KeypadFragment,
) {
    flow.collect(KeypadPresenceCollector(binding, keypadFragment))
}

/*
 * Updates the keypad's presence indicator for the default account whenever the presence flow
 * emits, but only in softphone calling mode and only when a default account exists.
 */
package be.nordeno.cloudcall.main.ui.fragments

import be.nordeno.cloudcall.domain.models.Presence
import be.nordeno.cloudcall.domain.models.PresenceState

import kotlinx.coroutines.flow.FlowCollector

class PresenceCollector(private val fragment: KeypadFragment) : FlowCollector<Presence> {

    /**
     * The emitted value acts only as a trigger; the state shown comes from presenceMap.
     */
    override suspend fun emit(value: Presence) {
        if (!fragment.viewModel.isCallingModeSoftphone) { return }
        val presenceMap = fragment.viewModel.presenceMap
        val account = fragment.viewModel.getDefaultAccountWithState() ?: return
        // An absent username, or one mapped to null, yields Unknown.
        val presence = if (presenceMap.contains(account.username)) {
            presenceMap[account.username] ?: PresenceState.Unknown
        } else {
            PresenceState.Unknown
        }
        fragment.updatePresence(presence)
    }
}

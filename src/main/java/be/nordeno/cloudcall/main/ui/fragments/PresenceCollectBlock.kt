/*
 * Collects every presence update with a PresenceCollector for the keypad fragment until the flow
 * ends or is cancelled.
 */
package be.nordeno.cloudcall.main.ui.fragments

import be.nordeno.cloudcall.domain.models.Presence

import kotlinx.coroutines.flow.Flow

class PresenceCollectBlock(
    private val flow: Flow<Presence>,
    private val fragment: KeypadFragment,
) {
    suspend operator fun invoke() {
        flow.collect(PresenceCollector(fragment))
    }
}

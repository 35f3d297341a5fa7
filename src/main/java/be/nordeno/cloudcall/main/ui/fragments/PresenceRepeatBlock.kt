/*
 * Restarts presence collection each time the lifecycle reaches the given state and cancels it when
 * the lifecycle drops below; invoke suspends until the lifecycle is destroyed.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import be.nordeno.cloudcall.domain.models.Presence

import kotlinx.coroutines.flow.Flow

class PresenceRepeatBlock(
    private val lifecycle: Lifecycle,
    private val state: Lifecycle.State,
    private val flow: Flow<Presence>,
    private val fragment: KeypadFragment,
) {
    suspend operator fun invoke() {
        lifecycle.repeatOnLifecycle(state) { PresenceCollectBlock(flow, fragment)() }
    }
}

/*
 * When invoked, unregisters the stored audio-route-change listener from the manager's listener
 * registry, ending its callbacks.
 */
package be.nordeno.cloudcall.data.sip

import cz.dorvezo.libsoftphone.support.Listeners

class CurrentCallAudioRouteListenerRemoval(
    private val manager: SoftphoneSipManager,
    private val listener: Listeners.OnAudioRouteChanged
) : () -> Unit {
    override fun invoke() {
        manager.listeners.unregister(listener)
    }
}

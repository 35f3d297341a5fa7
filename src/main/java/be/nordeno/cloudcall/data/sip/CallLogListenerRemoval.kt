/*
 * When invoked, unregisters the stored call-state listener from the manager's listener registry.
 */
package be.nordeno.cloudcall.data.sip

import cz.dorvezo.libsoftphone.support.Listeners

class CallLogListenerRemoval(
    private val manager: SoftphoneSipManager,
    private val listener: Listeners.OnCallStateChanged
) : () -> Unit {
    override fun invoke() {
        manager.listeners.unregister(listener)
    }
}

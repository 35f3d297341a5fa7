/*
 * Bundles calls under a conference id and derives their joined names and a shared hold state.
 */
package be.nordeno.cloudcall.data.sip

import be.nordeno.cloudcall.util.ext.ellipsize

data class ConferenceCall(
    val id: String,
    val calls: List<Call>
) {
    val confParticipantsNames get() = calls.joinToString { it.name.ellipsize(20) }

    /**
     * An empty call list counts as held.
     */
    val isHeld: Boolean
        get() = calls.filter { it.holdState == CloudCallHoldState.LOCAL_HOLD }.size == calls.size
}

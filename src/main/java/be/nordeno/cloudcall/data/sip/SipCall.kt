/*
 * Holds an immutable snapshot of one SIP call: identity, timing, conference membership, call state
 * and hold state.
 */
package be.nordeno.cloudcall.data.sip

data class SipCall(
    val callId: String,
    val transportUri: String?,
    val displayName: String?,
    val externalId: String?,
    val timestamp: Long,
    val establishedTimestamp: Long?,
    val conferenceId: String?,
    val state: CloudCallState,
    val holdState: CloudCallHoldState,
    val isMaster: Boolean,
)

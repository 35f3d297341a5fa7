/*
 * Models one call as a sealed type with two variants: one tied to a stored Contact and one to a
 * raw phone number with its own display name. Shared state lives in the base constructor, which
 * each variant fills by overriding the same properties. The derived properties read that state.
 * `name` and `number` branch on the variant, while the direction checks defer to the state enum.
 */
package be.nordeno.cloudcall.data.sip

import be.nordeno.cloudcall.domain.models.Contact
import be.nordeno.cloudcall.domain.models.displayNameWithPrefix

sealed class Call(
    open val callId: String,
    open val timestamp: Long,
    open val startedTimeStamp: Long?,
    open val state: CloudCallState,
    open val holdState: CloudCallHoldState,
    open val conferenceId: String?,
    open val isMaster: Boolean
) {

    /**
     * Returns true for the eight listed states, which include rejected, forwarded, answered
     * elsewhere and missed calls. Any state not listed returns false, so the call counts as still
     * live.
     */
    fun isInTerminalState(): Boolean {
        return when (state) {
            CloudCallState.BUSY,
            CloudCallState.TERMINATED,
            CloudCallState.INCOMING_REJECTED,
            CloudCallState.INCOMING_FORWARDED,
            CloudCallState.INCOMING_ANSWERED_ELSEWHERE,
            CloudCallState.INCOMING_MISSED,
            CloudCallState.UNAUTHORIZED,
            CloudCallState.ERROR -> true
            else -> false
        }
    }

    /**
     * A call is in a conference exactly when it carries a conference id. `isMaster` is stored
     * separately and is not consulted here.
     */
    val isInConference: Boolean
        get() {
            return conferenceId != null
        }

    val isOutgoingCall: Boolean
        get() {
            return state.isOutgoing()
        }

    val isIncomingCall: Boolean
        get() {
            return state.isIncoming()
        }

    /**
     * The `when` is exhaustive over both sealed variants, so adding another subclass stops
     * compilation here until that subclass is handled.
     */
    val name: String
        get() = when (this) {
            is CallToContact -> contact.displayNameWithPrefix()
            is CallToNumber -> displayName
        }

    /**
     * Calls to a contact expose no number, so callers must handle null for that variant.
     */
    val number: String?
        get() = when (this) {
            is CallToContact -> null
            is CallToNumber -> phoneNumber
        }

    data class CallToContact(
        val contact: Contact,
        override val callId: String,
        override val timestamp: Long,
        override val startedTimeStamp: Long?,
        override val state: CloudCallState,
        override val holdState: CloudCallHoldState,
        override val conferenceId: String?,
        override val isMaster: Boolean
    ) : Call(callId, timestamp, startedTimeStamp, state, holdState, conferenceId, isMaster)

    data class CallToNumber(
        val phoneNumber: String,
        val displayName: String,
        override val callId: String,
        override val timestamp: Long,
        override val startedTimeStamp: Long?,
        override val state: CloudCallState,
        override val holdState: CloudCallHoldState,
        override val conferenceId: String?,
        override val isMaster: Boolean
    ) : Call(callId, timestamp, startedTimeStamp, state, holdState, conferenceId, isMaster)

}

/*
 * Lifecycle states of a call with three classifying helpers; many states, such as BUSY or ERROR,
 * satisfy none of them.
 */
package be.nordeno.cloudcall.data.sip

enum class CloudCallState {
    UNKNOWN,
    TRYING,
    RINGING,
    BUSY,
    INCOMING_ANSWERED,
    INCOMING_TRYING,
    INCOMING_RINGING,
    INCOMING_IGNORED,
    INCOMING_REJECTED,
    INCOMING_MISSED,
    ESTABLISHED,
    ERROR,
    UNAUTHORIZED,
    TERMINATED,
    INCOMING_FORWARDED,
    INCOMING_ANSWERED_ELSEWHERE,
    REDIRECTED_TO_ALTERNATIVE_SERVICE;

    /**
     * Only the two pre-answer states qualify; INCOMING_ANSWERED and the other INCOMING_ states
     * return false.
     */
    fun isIncoming(): Boolean {
        return this === INCOMING_RINGING || this === INCOMING_TRYING
    }

    fun isOutgoing(): Boolean {
        // TERMINATED also returns true, whatever direction the call had.
        return this === TRYING || this === RINGING || this === TERMINATED
    }

    fun isEstablishing(): Boolean {
        return this === ESTABLISHED
    }
}

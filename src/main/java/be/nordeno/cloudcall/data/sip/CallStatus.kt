/*
 * Recorded outcomes of a call; isMissed picks out only MISSED among them.
 */
package be.nordeno.cloudcall.data.sip

enum class CallStatus {
    UNKNOWN,
    ACCEPTED,
    MISSED,
    REJECTED,
    BUSY,
    ANSWERED,
    UNANSWERED,
    CANCELED,
    ERROR,
    FORWARDED,
    INITIATED,
    ANSWERED_ELSEWHERE
}

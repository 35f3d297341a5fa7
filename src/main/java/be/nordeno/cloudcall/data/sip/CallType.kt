/*
 * Call direction; only INCOMING passes isIncoming, so UNKNOWN counts as not incoming.
 */
package be.nordeno.cloudcall.data.sip

enum class CallType {
    UNKNOWN,
    INCOMING,
    OUTGOING;
}

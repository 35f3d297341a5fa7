/*
 * Converts a SipCall into Call.CallToNumber, using "Unknown" for a missing transport URI or
 * display name and passing the other fields through in order.
 */
package be.nordeno.cloudcall.data.sip.ext

import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.data.sip.SipCall

fun SipCall.toCallNumber() = Call.CallToNumber(
    transportUri ?: "Unknown",
    displayName ?: "Unknown",
    callId,
    timestamp,
    establishedTimestamp,
    state,
    holdState,
    conferenceId,
    isMaster
)

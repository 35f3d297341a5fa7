/*
 * Immutable record of one call-history entry: who called, when, how long, outcome, direction,
 * source, optional contact id and an integer seen flag.
 */
package be.nordeno.cloudcall.data.sip

import be.nordeno.cloudcall.domain.models.Source
import java.util.Date

data class CallLog(
    val callId: String,
    val eventId: Long,
    val name: String,
    val number: String,
    val timeCreated: Date,
    val timeEstablished: Date?,
    val duration: Double,
    val status: CallStatus,
    val type: CallType,
    val source: Source,
    val contactId: String?,
    val seen: Int
)

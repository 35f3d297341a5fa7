/*
 * Turns softphone library call events into the app's live-call model and its call-log records, and
 * maps the library's numeric result and direction codes onto app enums. toSipCall reads the
 * current state and hold status from Instance.Calls at the moment it runs, so the same event can
 * give different results later on. toCallLog builds on name, toCallStatus and toCallType. The dump
 * helpers build one-line debug strings.
 */
package be.nordeno.cloudcall.data.sip.ext

import be.nordeno.cloudcall.data.sip.CallLog
import be.nordeno.cloudcall.data.sip.CallStatus
import be.nordeno.cloudcall.data.sip.CallType
import be.nordeno.cloudcall.data.sip.SipCall
import be.nordeno.cloudcall.data.sip.isIncoming
import be.nordeno.cloudcall.data.sip.isMissed
import be.nordeno.cloudcall.domain.models.Source

import cz.dorvezo.libsoftphone.Instance
import cz.dorvezo.libsoftphone.event.CallEvent
import cz.dorvezo.libsoftphone.event.RemoteUser

/**
 * callId is the event's toString(), the same key that toCallLog uses, so a live call and its log
 * entry share an id.
 */
fun CallEvent.toSipCall(conferenceId: String?, isMaster: Boolean) = SipCall(
    callId = this.toString(),
    transportUri = remoteUser?.transportUri,
    displayName = name(),
    externalId = remoteUser?.externalId,
    timestamp = timestamp.toMilliseconds(),
    establishedTimestamp = timeEstablished?.toMilliseconds(),
    state = Instance.Calls.getState(this).toCloudCallState(),
    holdState = Instance.Calls.isHeld(this).toCloudCallHoldState(),
    conferenceId = conferenceId,
    isMaster = isMaster
)

fun CallEvent.dump() =
    "${this} ${this.eventId} ${this.timestamp.toMilliseconds()} ${remoteUser?.dump()}"

fun RemoteUser.dump() =
    "$displayName $transportUri"

fun CallEvent.name(): String? {
    // The contact_name transient wins over the remote display name, even when it is empty. An
    // empty contact_name does not fall back to the display name. It falls straight through to the
    // original URI.
    val contactName = transients.get("contact_name")
    val displayName = if (contactName == null) remoteUser?.displayName else contactName.asString()
    // Fall back to the original URI when no usable name is available
    return displayName.takeIf { !it.isNullOrEmpty() } ?: remoteUser?.originalTransportUri
}

fun CallEvent.toCallLog(): CallLog {
    val status = toCallStatus()
    val type = toCallType()
    // Missed incoming calls start out as not seen (0), everything else as seen (1)
    val missedSeen =  if (type.isIncoming() && status.isMissed()) 0 else 1
    // A missing source transient gives ordinal 0. An out-of-range ordinal is clamped, so if Source
    // had three entries, 7 would become 2.
    val sourceOrd = transients.get("source")?.int ?: 0
    val source = Source.values()[sourceOrd.coerceIn(Source.values().indices)]
    // The event must yield a name, an original transport URI and a timestamp that converts to a
    // date, because the !! assertions throw otherwise.
    return CallLog(
        callId = this.toString(),
        eventId = this.eventId,
        name = this.name()!!,
        number = this.remoteUser?.originalTransportUri!!,
        timeCreated = this.timestamp.toDate()!!,
        timeEstablished = this.timeEstablished?.toDate(),
        duration = this.duration,
        status = status,
        type = type,
        source = source,
        contactId = this.remoteUser?.contactId?.id,
        seen = missedSeen
    )
}

/**
 * Each code is matched exactly as a single power of two. A combined value such as 3 matches no
 * branch and gives UNKNOWN.
 */
fun CallEvent.toCallStatus() =
    when (this.result) {
        1 -> CallStatus.ACCEPTED
        2 -> CallStatus.MISSED
        4 -> CallStatus.REJECTED
        8 -> CallStatus.BUSY
        16 -> CallStatus.ANSWERED
        32 -> CallStatus.UNANSWERED
        64 -> CallStatus.CANCELED
        128 -> CallStatus.ERROR
        256 -> CallStatus.FORWARDED
        512 -> CallStatus.INITIATED
        1024 -> CallStatus.ANSWERED_ELSEWHERE
        else -> CallStatus.UNKNOWN
    }

/**
 * Any direction other than 1 or 2, including 0, gives UNKNOWN.
 */
fun CallEvent.toCallType() =
    when (this.direction) {
        1 -> CallType.INCOMING
        2 -> CallType.OUTGOING
        else -> CallType.UNKNOWN
    }

/*
 * Converts a CallLog into a CallEntity, copying every field except seen and source, which are
 * recomputed here from the call's direction, status and a contact lookup.
 */
@file:JvmName("CallLogKt")

package be.nordeno.cloudcall.data.sip

import be.nordeno.cloudcall.data.db.entity.CallEntity
import be.nordeno.cloudcall.data.services.MainContactService
import be.nordeno.cloudcall.domain.models.Source

suspend fun CallLog.toCallEntity(
    contactService: MainContactService
): CallEntity {
    // Missed incoming calls start out unseen
    val seen = if (type.isIncoming() && status.isMissed()) 0 else 1
    val contact = contactService.queryContact(number)
    // The CallLog's own source is ignored; a non-null lookup result gives TeamMates, otherwise
    // Native.
    val source = if (contact != null) Source.TeamMates else Source.Native
    return CallEntity(
        callId,
        eventId,
        name,
        number,
        timeCreated,
        timeEstablished,
        duration,
        status,
        type,
        source,
        contactId,
        seen
    )
}

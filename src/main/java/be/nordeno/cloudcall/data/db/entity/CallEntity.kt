package be.nordeno.cloudcall.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import be.nordeno.cloudcall.data.sip.CallStatus
import be.nordeno.cloudcall.data.sip.CallType
import be.nordeno.cloudcall.domain.models.Source

import java.util.Date

/**
 * Database representation of a recorded call
 *
 * @property callId Unique id of the call
 * @property eventId Call session event id
 * @property name Name of the counterpart
 * @property number Phone number of the counterpart
 * @property timeCreated Date the call was created i.e. incoming, outgoing
 * @property duration The duration of the call
 * @property status State of the call
 * @property type Inbound/Outbound
 */
@Entity(tableName = "call_table")
data class CallEntity(
    @PrimaryKey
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

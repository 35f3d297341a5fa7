package be.nordeno.cloudcall.data.db.converters

import androidx.room.TypeConverter

import be.nordeno.cloudcall.data.sip.CallStatus

/**
* A room type converter for the [CallEntity] [CallStatus] property.
*/
class CallStatusConverter {
    @TypeConverter
    fun toCallStatus(status: Int): CallStatus {
        // Stored as the ordinal: reordering CallStatus constants changes stored rows; unknown
        // values throw.
        return CallStatus.values()[status]
    }

    @TypeConverter
    fun fromCallStatus(status: CallStatus): Int {
        return status.ordinal
    }
}

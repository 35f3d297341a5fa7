package be.nordeno.cloudcall.data.db.converters

import androidx.room.TypeConverter

import be.nordeno.cloudcall.data.sip.CallType

/**
 * A room type converter for the [CallEntity] [CallType] property.
 */
class CallTypeConverter {
    @TypeConverter
    fun toCallType(type: Int): CallType {
        // Stored as the ordinal: reordering CallType constants changes stored rows; unknown values
        // throw.
        return CallType.values()[type]
    }

    @TypeConverter
    fun fromCallType(type: CallType): Int {
        return type.ordinal
    }
}

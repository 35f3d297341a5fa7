package be.nordeno.cloudcall.data.db.converters

import androidx.room.TypeConverter

import java.util.Date

/**
 * A room type converter for the [CallEntity] [Date] properties.
 */
class DateTimeConverter {
    /**
     * Milliseconds since the epoch; null stays null, e.g. Date(1500) ↔ 1500.
     */
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun timeStampToDate(time: Long?): Date? = time?.let { Date(it) }
}

package be.nordeno.cloudcall.data.db.converters

import androidx.room.TypeConverter

import be.nordeno.cloudcall.domain.models.Source

/**
 * A room type converter for the [ContactEntity] [Source] property.
 */
class ContactSourceConverter {
    @TypeConverter
    fun toContactSource(source: Int): Source {
        // Stored as the ordinal: reordering Source constants changes stored rows; unknown values
        // throw.
        return Source.values()[source]
    }

    @TypeConverter
    fun fromContactSource(source: Source): Int {
        return source.ordinal
    }
}

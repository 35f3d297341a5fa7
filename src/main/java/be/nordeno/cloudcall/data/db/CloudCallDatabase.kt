/*
 * Defines the Room database that holds calls, contacts, contact groups, their join rows, numbers
 * and favorites, and hands out the three DAOs used to read and write them. Room generates the
 * concrete subclass, and the registered converters store enum values as their ordinal integers and
 * Date values as epoch milliseconds.
 */
package be.nordeno.cloudcall.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import be.nordeno.cloudcall.data.db.converters.CallStatusConverter
import be.nordeno.cloudcall.data.db.converters.CallTypeConverter
import be.nordeno.cloudcall.data.db.converters.ContactSourceConverter
import be.nordeno.cloudcall.data.db.converters.DateTimeConverter
import be.nordeno.cloudcall.data.db.dao.CallLogDao
import be.nordeno.cloudcall.data.db.dao.FavoriteDao
import be.nordeno.cloudcall.data.db.dao.PhoneBookDao
import be.nordeno.cloudcall.data.db.entity.CallEntity
import be.nordeno.cloudcall.data.db.entity.ContactEntity
import be.nordeno.cloudcall.data.db.entity.ContactGroupEntity
import be.nordeno.cloudcall.data.db.entity.ContactGroupJoinEntity
import be.nordeno.cloudcall.data.db.entity.Favorite
import be.nordeno.cloudcall.data.db.entity.NumberEntity

/**
 * Changing any of these entities' columns requires raising the version, and Room then needs a
 * migration for databases already on disk.
 */
@Database(entities = [
    ContactEntity::class,
    ContactGroupEntity::class,
    ContactGroupJoinEntity::class,
    NumberEntity::class,
    CallEntity::class,
    Favorite::class
], version = 6, exportSchema = false)
@TypeConverters(
    CallStatusConverter::class,
    CallTypeConverter::class,
    DateTimeConverter::class,
    ContactSourceConverter::class)
abstract class CloudCallDatabase: RoomDatabase() {
    abstract fun callLogDao(): CallLogDao
    abstract fun phonebookDao(): PhoneBookDao
    abstract fun favoriteDao(): FavoriteDao
}

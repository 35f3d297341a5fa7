/*
 * Builds the single Room database and hands out its three DAOs as singletons, so every consumer
 * shares the same database. Three versioned Migration objects carry an existing on-disk schema
 * forward to version 4. Room runs them in order when the file is opened.
 */
package be.nordeno.cloudcall.di

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import be.nordeno.cloudcall.data.db.CloudCallDatabase
import be.nordeno.cloudcall.data.db.dao.CallLogDao
import be.nordeno.cloudcall.data.db.dao.FavoriteDao
import be.nordeno.cloudcall.data.db.dao.PhoneBookDao
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

/**
 * Hilt database module to provide all database entities.
 */
@Module
class DatabaseModule {

    @Provides
    @Singleton
    fun providesDatabase(@ApplicationContext context: Context): CloudCallDatabase {
        // Room runs the registered migrations in sequence from the file's stored version. For
        // example, a version 2 file runs MIGRATION_2_3 and then MIGRATION_3_4. If no chain of
        // migrations leads from the stored version, opening the database fails.
        return Room
            .databaseBuilder(context, CloudCallDatabase::class.java, "cloudcall_db")
            .addMigrations(
                MIGRATION_1_2,
                MIGRATION_2_3,
                MIGRATION_3_4
            )
            .build()
    }

    /**
     * Each DAO comes from the one CloudCallDatabase singleton, so favorites, phonebook and
     * call-log access all work against the same database.
     */
    @Provides
    @Singleton
    fun providesFavoritesDao(cloudCallDatabase: CloudCallDatabase): FavoriteDao {
        return cloudCallDatabase.favoriteDao()
    }

    @Provides
    @Singleton
    fun providesPhoneBookDao(cloudCallDatabase: CloudCallDatabase): PhoneBookDao {
        return cloudCallDatabase.phonebookDao()
    }

    @Provides
    @Singleton
    fun providesCallLogDao(cloudCallDatabase: CloudCallDatabase): CallLogDao {
        return cloudCallDatabase.callLogDao()
    }

    // Migration 1 to 2 - Added ContactGroups and CrossRef
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Group ids autoincrement. Labels and descriptions are NOT NULL, so inserts must
            // supply both.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `contact_groups` (
    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `label` TEXT NOT NULL,
    `description` TEXT NOT NULL
)"""
            )
            // The composite primary key lets a contact join a given group at most once. Each
            // foreign key cascades deletes, so removing a contact or a group also removes its
            // membership rows.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `contact_group_integration` (
    `contactId` TEXT NOT NULL,
    `groupId` INTEGER NOT NULL,
    PRIMARY KEY(`contactId`, `groupId`),
    FOREIGN KEY(`contactId`) REFERENCES `phonebook_contacts`(`id`) ON DELETE CASCADE,
    FOREIGN KEY(`groupId`) REFERENCES `contact_groups`(`id`) ON DELETE CASCADE
)"""
            )
            // Each column of the composite key gets its own index, so lookups by contact or by
            // group alone can use an index.
            database.execSQL(
                """CREATE INDEX IF NOT EXISTS index_contact_group_integration_contactId ON `contact_group_integration` (`contactId`)"""
            )
            database.execSQL(
                """CREATE INDEX IF NOT EXISTS index_contact_group_integration_groupId ON `contact_group_integration` (`groupId`)"""
            )
        }
    }

    // Migration 2 to 3 - PhoneNumber.value and type added
    val MIGRATION_2_3 = object : Migration(2, 3) {
        // phonebook_numbers is rebuilt under a temporary name, then copied, dropped and renamed,
        // which adds the nullable value and type columns.
        override fun migrate(database: SupportSQLiteDatabase) {
            // PhoneNumber table
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `phonebook_numbers_new` (
    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `contactId` TEXT NOT NULL,
    `label` TEXT NOT NULL,
    `number` TEXT,
    `value` TEXT,
    `type` TEXT,
    FOREIGN KEY(`contactId`) REFERENCES `phonebook_contacts`(`id`) ON DELETE CASCADE
)"""
            )
            // Every existing number row gets '' for value and for type, not NULL.
            database.execSQL(
                """INSERT INTO `phonebook_numbers_new` (id, contactId, label, number, value, type)
SELECT id, contactId, label, number, '', '' FROM phonebook_numbers"""
            )
            // Dropping the table also drops its indexes, so the contactId index is created again
            // after the rename.
            database.execSQL("DROP TABLE phonebook_numbers")
            database.execSQL("ALTER TABLE phonebook_numbers_new RENAME TO phonebook_numbers")
            database.execSQL(
                """CREATE INDEX IF NOT EXISTS index_phonebook_numbers_contactId ON phonebook_numbers (contactId)"""
            )

            // Favorites table
            database.execSQL(
                """ALTER TABLE favorites ADD COLUMN value TEXT"""
            )
            // Columns added to favorites through ALTER TABLE ADD COLUMN have no default, so
            // existing favorite rows hold NULL in value and type.
            database.execSQL(
                """ALTER TABLE favorites ADD COLUMN type TEXT"""
            )
        }
    }

    val MIGRATION_3_4 = object : Migration(3, 4) {
        // SQLite's ALTER TABLE cannot make an existing column NOT NULL, so the table is rebuilt.
        // For example, a row with value NULL and type 'mobile' is copied with value '' and type
        // 'mobile'. Rows from the previous version already hold strings and are copied unchanged.
        override fun migrate(database: SupportSQLiteDatabase) {
            // 1. Create a new table with the correct schema and constraints
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `phonebook_numbers_fixed` (
    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `contactId` TEXT NOT NULL,
    `label` TEXT NOT NULL,
    `number` TEXT,
    `value` TEXT NOT NULL,
    `type` TEXT NOT NULL,
    FOREIGN KEY(`contactId`) REFERENCES `phonebook_contacts`(`id`) ON DELETE CASCADE
)"""
            )

            // 2. Copy data from old table, converting nulls to empty strings for the new NOT NULL columns
            database.execSQL(
                """INSERT INTO phonebook_numbers_fixed (id, contactId, label, number, value, type)
SELECT id, contactId, label, number,
       COALESCE(value, '') as value,
       COALESCE(type, '') as type
FROM phonebook_numbers"""
            )

            // 3. Swap tables
            database.execSQL("DROP TABLE phonebook_numbers")
            // The rename must run after the drop, because the name phonebook_numbers has to be
            // free first.
            database.execSQL("ALTER TABLE phonebook_numbers_fixed RENAME TO phonebook_numbers")

            // 4. Re-create the index from Migration 2 to 3
            database.execSQL(
                """CREATE INDEX IF NOT EXISTS index_phonebook_numbers_contactId ON phonebook_numbers (contactId)"""
            )
        }
    }
}

/*
 * Holds one phone entry of a contact as a row, where the phone number may be null but label, value
 * and type are required.
 */
package be.nordeno.cloudcall.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Every contact_id must match an existing ContactEntity id; deleting that contact removes its
 * rows, and changing its id rewrites them.
 */
@Entity(tableName = "number_table", foreignKeys = [ForeignKey(entity = ContactEntity::class, parentColumns = ["id"], childColumns = ["contact_id"], onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE)])
data class NumberEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "contact_id")
    val contactId: String,
    val label: String,
    @ColumnInfo(name = "phone_number")
    val number: String?,
    val value: String,
    val type: String,
)

package be.nordeno.cloudcall.data.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting a contact deletes its numbers, and changing a contact id rewrites contactId here.
 */
@Entity(tableName = "numbers", foreignKeys = [ForeignKey(entity = ContactEntity::class, parentColumns = ["id"], childColumns = ["contactId"], onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE)])
data class NumberEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val contactId: String,
    val label: String,
    val number: String?,
    val value: String,
    val type: String,
)

package be.nordeno.cloudcall.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import be.nordeno.cloudcall.domain.models.Source

/**
 * Contact data is copied here with no foreign key, so deleting a contact leaves its favorites in
 * place. Insert with id 0 so Room generates the key.
 */
@Entity(tableName = "favorites")
data class Favorite(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val contactId: String,
    val firstName: String,
    val lastName: String,
    val prefix: String?,
    val number: String,
    val formattedNumber: String,
    val label: String?,
    val value: String?,
    val type: String?,
    val photo: String?,
    val source: Source
)

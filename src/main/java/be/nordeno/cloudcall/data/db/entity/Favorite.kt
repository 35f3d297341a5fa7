package be.nordeno.cloudcall.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import be.nordeno.cloudcall.domain.models.Source

/**
 * Contact data is copied here with no foreign key, so deleting a contact leaves its favorites in
 * place. Insert with id 0 so Room generates the key.
 */
@Entity(tableName = "favorites_table")
data class Favorite(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "contact_id") val contactId: String,
    val firstName: String,
    val lastName: String,
    val prefix: String?,
    val number: String,
    @ColumnInfo(name = "phone_number") val formattedNumber: String,
    val label: String?,
    val value: String?,
    val type: String?,
    val photo: String?,
    val source: Source
) {
    /**
     * The full name that queryFavorite searches.
     */
    var name: String = displayName()

    /**
     * The list position: a reorder renumbers the ids by position, a new favorite (id 0) goes last.
     */
    @ColumnInfo(name = "sort_order")
    var sortOrder: Int = if (id == 0) Int.MAX_VALUE else id
}

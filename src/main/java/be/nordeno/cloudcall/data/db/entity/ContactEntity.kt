package be.nordeno.cloudcall.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Database object for [be.nordeno.cloudcall.domain.models.Contact].
 */
@Entity(tableName = "contact_table")
data class ContactEntity(
    @PrimaryKey
    val id: String,
    val firstName: String,
    val lastName: String
)

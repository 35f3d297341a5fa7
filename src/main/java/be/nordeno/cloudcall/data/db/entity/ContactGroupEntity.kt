package be.nordeno.cloudcall.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Database object for [be.nordeno.cloudcall.domain.models.ContactGroup].
 */
@Entity(tableName = "contact_group_table")
data class ContactGroupEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val label: String,
    val description: String
)

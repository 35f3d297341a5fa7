package be.nordeno.cloudcall.data.db.entity

import androidx.room.Entity
import androidx.room.Index

/**
 * The [be.nordeno.cloudcall.domain.models.Contact] and [be.nordeno.cloudcall.domain.models.ContactGroup] relationship is a many to many relationship;
 * i.e. a contact can belong to multiple groups and a group can contain multiple contacts.
 * Therefore, a bridge entity is used.
 *
 * @property contactId [ContactEntity.id]
 * @property groupId [ContactGroupEntity.id]
 */
@Entity(
    tableName = "contact_group_join_table",
    primaryKeys = ["contactId", "groupId"],
    indices = [Index(value = ["contactId"]), Index(value = ["groupId"])]
)
/**
 * The composite key stores each contact-group pair once, so a repeated insert is ignored; the
 * indices speed lookups from either side.
 */
data class ContactGroupJoinEntity(
    val contactId: String,
    val groupId: Long
)

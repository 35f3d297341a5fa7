/*
 * Turns a contact loaded with its phone entries and groups into the domain Contact. toModel
 * flattens the entries into index-aligned lists and the groups into label and description lists.
 */
package be.nordeno.cloudcall.data.db.entity

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import be.nordeno.cloudcall.domain.models.Contact
import be.nordeno.cloudcall.domain.models.Source

/**
 * Room fills numbers directly by contactId, and groups through the ContactGroupJoinEntity junction
 * table.
 */
data class PhoneBookContact(
    @Embedded val contactEntity: ContactEntity,

    @Relation(
        parentColumn = "id",
        entityColumn = "contact_id",
        entity = NumberEntity::class,
    )
    val numbers: List<NumberEntity>,

    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(ContactGroupJoinEntity::class, parentColumn = "contactId", entityColumn = "groupId"),
    )
    val contactGroups: List<ContactGroupEntity> = emptyList(),
) {
    /**
     * sortedBy is stable and false sorts before true, so each part keeps its loaded order; for
     * example numbers [null, "12", "34"] become ["12", "34", null].
     */
    fun toModel(): Contact {
        // entries without a number are placed last, the four lists kept in step
        val sorted = numbers.sortedBy { it.number == null }
        // Source is set to TeamMates whatever the stored row holds.
        return Contact(
            contactEntity.id,
            contactEntity.firstName,
            contactEntity.lastName,
            null,
            null,
            sorted.map { it.number },
            sorted.map { it.label },
            sorted.map { it.value },
            sorted.map { it.type },
            Source.TeamMates,
            contactGroups.map { it.label },
            contactGroups.map { it.description },
        )
    }
}

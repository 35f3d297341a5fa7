package be.nordeno.cloudcall.data.db.entity

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import be.nordeno.cloudcall.domain.models.Contact
import be.nordeno.cloudcall.domain.models.Source

/**
 * Room fills numbers directly by contactId, and groups through the ContactGroupCrossRef junction
 * table.
 */
data class PhoneBookContact(
    @Embedded val contactEntity: ContactEntity,

    @Relation(
        parentColumn = "id",
        entityColumn = "contactId",
        entity = NumberEntity::class,
    )
    val numbers: List<NumberEntity>,

    @Relation(
        parentColumn = "id",
        entityColumn = "contactId",
        associateBy = Junction(ContactGroupCrossRef::class),
    )
    val contactGroups: List<ContactGroupEntity> = emptyList(),
) {
    /**
     * Always tagged Source.TeamMates. Group labels and descriptions come from the same list in the
     * same order, so they stay paired by index.
     */
    fun toModel(): Contact =
        Contact(
            contactEntity.id,
            contactEntity.firstName,
            contactEntity.lastName,
            null,
            null,
            // entries without a number are placed last
            numbers.sortedBy { it.number == null }.map { it.number },
            numbers.map { it.label },
            numbers.map { it.value },
            numbers.map { it.type },
            Source.TeamMates,
            contactGroups.map { it.label },
            contactGroups.map { it.description },
        )
}

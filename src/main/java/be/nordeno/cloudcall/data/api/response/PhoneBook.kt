/*
 * Turns a decoded phone book response into database entities: contacts with their numbers, contact
 * groups, and links between contacts and groups. Each full name is split at its last space into
 * first and last name. toGroups builds groups with id 0 and keeps one per label. toGroupJoins
 * looks up each group's id by label in the list it is passed, so it needs groups that already
 * carry their stored ids. It throws when a label has no match.
 */
package be.nordeno.cloudcall.data.api.response

import be.nordeno.cloudcall.data.db.entity.ContactEntity
import be.nordeno.cloudcall.data.db.entity.ContactGroupEntity
import be.nordeno.cloudcall.data.db.entity.ContactGroupJoinEntity
import be.nordeno.cloudcall.data.db.entity.NumberEntity
import be.nordeno.cloudcall.data.db.entity.PhoneBookContact
import com.squareup.moshi.Json

data class PhoneBook(
    val contacts: List<Contact>,
    @Json(name = "needs_update")
    val needsUpdate: Boolean
) : Decodable {
    fun toPhonebookContacts(): List<PhoneBookContact> =
        contacts.map {
            // As in toNumbers, number is set only for entries of type "number".
            PhoneBookContact(
                contactEntity = ContactEntity(
                    id = it.id,
                    firstName = getContactName(it.name).first,
                    lastName = getContactName(it.name).second,
                ),
                numbers = it.numbers.map { number ->
                    NumberEntity(
                        id = 0L,
                        contactId = it.id,
                        label = number.label,
                        type = number.type,
                        number = if (number.type == "number") number.value else null,
                        value = number.value,
                    )
                },
            )
        }

    // Splits a full name at its last space into first and last name.
    private fun getContactName(name: String): Pair<String, String> {
        // lastIndexOf returns -1 when there is no space, so one-word names fall through to the
        // else branch.
        val splitPoint = name.lastIndexOf(" ")
        // A space at index 0 also counts as no split, so " Bob" stays (" Bob", "") untrimmed,
        // while "Anna Maria Peeters" becomes ("Anna Maria", "Peeters").
        return if (splitPoint > 0) {
            name.substring(0, splitPoint).trim() to name.substring(splitPoint).trim()
        } else {
            name to ""
        }
    }

    fun toContacts(): List<ContactEntity> =
        contacts.map {
            // Unlike toPhonebookContacts, this throws IllegalArgumentException on a blank contact
            // id instead of passing it through.
            ContactEntity(
                id = requireNotNull(it.id.takeIf { id -> id.isNotBlank() }) {
                    "Invalid contact ID"
                },
                firstName = getContactName(it.name).first,
                lastName = getContactName(it.name).second,
            )
        }

    /**
     * Puts the numbers of all contacts into one flat list, each tied to its owner through
     * contactId.
     */
    fun toNumbers(): List<NumberEntity> = contacts.flatMap {
        it.numbers.map { number ->
                NumberEntity(
                    id = 0L,
                    contactId = it.id,
                    label = number.label,
                    type = number.type,
                    number = if (number.type == "number") number.value else null,
                    value = number.value,
                )
        }
    }

    fun toGroups(): List<ContactGroupEntity> =
        contacts.flatMap { it.contactGroups?.map { group -> ContactGroupEntity(id = 0L, label = group.label, description = group.description) } ?: emptyList() }.distinctBy { it.label }

    fun toGroupJoins(updatedGroups: List<ContactGroupEntity>) : List<ContactGroupJoinEntity> =
        contacts.flatMap { it.contactGroups?.map { group -> ContactGroupJoinEntity(contactId = it.id, groupId = checkNotNull(updatedGroups.firstOrNull { group2 -> group2.label == group.label }?.id) { "Group label not found in updated groups" } ) } ?: emptyList() }
}

/*
 * Models the row kinds of a contact list: loading, permission prompt, a contact, or a section
 * header.
 */
package be.nordeno.cloudcall.domain.models

sealed class ContactItemData {

    object ContactsLoadingData : ContactItemData()

    object ContactsPermissionsData: ContactItemData()

    data class ContactData(val contact: Contact) : ContactItemData()

    data class ContactsHeaderData(val title: String) : ContactItemData()

}

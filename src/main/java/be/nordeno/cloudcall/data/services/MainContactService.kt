/*
 * Finds the contact for a number, first in the app's phone-book table and then in the device
 * contacts, but the device lookup happens only when the caller says it holds contacts permission.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.db.entity.PhoneBookContact
import be.nordeno.cloudcall.domain.models.Contact
import be.nordeno.cloudcall.domain.repository.PhoneBookRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.first

@Singleton
class MainContactService @Inject constructor(
  private val contactsService: ContactsService,
  private val phoneBookRepository: PhoneBookRepository
) {
  suspend fun queryContact(uri: String, hasContactsPermission: Boolean = false): Contact? {
    // Only the first emission of the repository flow and the first matching row are used, so later
    // updates and extra matches are ignored.
    val contactFlow: PhoneBookContact? = phoneBookRepository.getPhonebookContactByNumber(uri).first().firstOrNull()

    return if (!hasContactsPermission) {
      contactFlow?.toModel()
    } else {
      // Only SecurityException is caught, so other failures still reach the caller, including the
      // NoSuchElementException that first() throws on an empty flow.
      contactFlow?.toModel() ?: try {
        contactsService.getContact(uri).first()
      } catch (e: SecurityException) {
        // Reading device contacts was refused
        null
      }
    }
  }
}

/*
 * Defines phone book access: loading and numbers are SharedFlows for observers, most lookups
 * return Flows of contact entities, and loadAndSavePhoneBookContacts fills the store.
 */
package be.nordeno.cloudcall.domain.repository

import be.nordeno.cloudcall.data.db.entity.ContactEntity
import be.nordeno.cloudcall.data.db.entity.NumberEntity
import be.nordeno.cloudcall.data.db.entity.PhoneBookContact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface PhoneBookRepository {

    /**
     * Emits Boolean loading status to collectors as a SharedFlow.
     */
    val loading: SharedFlow<Boolean>

    val numbers: SharedFlow<List<NumberEntity>>

    fun getContacts(): Flow<List<ContactEntity>>

    fun getAllPhonebookContactsWithGroups(): Flow<List<PhoneBookContact>>

    /**
     * Unlike the other lookups, suspends and returns a single PhoneBookContact rather than a Flow.
     */
    suspend fun getPhonebookContact(id: String): PhoneBookContact

    fun getPhonebookContacts(): Flow<List<PhoneBookContact>>

    fun queryPhonebookContacts(query: String): Flow<List<PhoneBookContact>>

    fun queryContacts(query: String): Flow<List<ContactEntity>>

    fun getPhonebookContactByNumber(number: String): Flow<List<PhoneBookContact>>

    /**
     * sleep defaults to false. Returns the error message, or null once loading and saving succeed.
     */
    suspend fun loadAndSavePhoneBookContacts(sleep: Boolean = false): String?

}

/*
 * Keeps a local database copy of the remote phone book and serves it to callers as flows and
 * one-off lookups. A sync call marks itself on a replayed loading flow and asks the service for
 * changes since the stored fetch time. When the response says an update is needed, it emits the
 * new numbers and rebuilds all four tables in one transaction. The stored fetch time then moves
 * forward. Reads go straight to the DAO, and search terms are wrapped in % on both sides.
 */
package be.nordeno.cloudcall.data.repository

import be.nordeno.cloudcall.data.db.dao.PhoneBookDao
import be.nordeno.cloudcall.data.db.entity.ContactEntity
import be.nordeno.cloudcall.data.db.entity.NumberEntity
import be.nordeno.cloudcall.data.db.entity.PhoneBookContact
import be.nordeno.cloudcall.data.db.providers.TransactionProvider
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.services.PhoneBookService
import be.nordeno.cloudcall.domain.repository.PhoneBookRepository
import be.nordeno.cloudcall.util.Flags
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PhoneBookRepositoryImpl @Inject constructor(
    private val transactionProvider: TransactionProvider,
    internal val phoneBookDao: PhoneBookDao,
    private val phoneBookService: PhoneBookService,
    private val preferenceService: CloudCallPreferenceService,
) : PhoneBookRepository {

    /**
     * replay = 1 lets a collector that subscribes late still receive the latest loading state.
     */
    private val _loading: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 1)
    override val loading: SharedFlow<Boolean> = _loading.asSharedFlow()

    /**
     * Has no replay, so only collectors active at the moment of emission receive a list.
     */
    private val _numbers = MutableSharedFlow<List<NumberEntity>>()
    override val numbers: SharedFlow<List<NumberEntity>> = _numbers.asSharedFlow()


    /**
     * Returns the failure message, or null on success; the finally block sets loading back to
     * false even if the fetch or transaction throws.
     */
    override suspend fun loadAndSavePhoneBookContacts(
        sleep: Boolean,
    ): String? {
        var error: String? = null
        _loading.emit(true)
        try {
            if (sleep) {
                delay(1_000L)
            }

            // Passing the last fetch time lets the service base its answer on what was already
            // stored.
            when (val result = phoneBookService.loadPhoneBookContacts(preferenceService.lastFetchedOn)) {
                is Result.Success -> {
                    // Fetch time is stored in seconds since the epoch
                    val fetchedOn = (System.currentTimeMillis() / 1_000L).toInt()
                    result.successData.let { phoneBook ->
                        val hasContactGroups = phoneBook.contacts.any { it.contactGroups != null }
                        // This is set on every successful fetch, whether or not the tables are
                        // rebuilt.
                        preferenceService.isContactGroupNotEmpty = hasContactGroups
                        // When no update is needed, stored tables and numbers stay untouched, and
                        // lastFetchedOn moves forward once this block completes.
                        if (phoneBook.needsUpdate) {
                            val numbers = phoneBook.toNumbers()
                            Flags.isPhonebookEmpty = numbers.isEmpty()
                            // The numbers are emitted before the transaction runs, so collectors
                            // receive them even if the database writes later fail.
                            _numbers.emit(numbers)
                            transactionProvider.runInTransaction {
                                phoneBookDao.deleteAllNumbers()
                                phoneBookDao.deleteAllPhonebookContacts()
                                phoneBookDao.deleteAllGroups()
                                phoneBookDao.deleteAllContactGroupJoins()
                                phoneBookDao.insertAllContacts(phoneBook.toContacts())
                                phoneBookDao.insertAllNumbers(numbers)
                                phoneBookDao.insertAllGroups(phoneBook.toGroups())
                                // Join rows are built from the groups as read back after
                                // insertion, not from the in-memory list.
                                val groupsFromDb = phoneBookDao.getAllGroups()
                                phoneBookDao.insertAllContactGroupJoins(
                                    phoneBook.toGroupJoins(groupsFromDb)
                                )
                            }
                        }
                        // This is skipped on failure or on any exception, so the next call asks
                        // again from the same time.
                        preferenceService.lastFetchedOn = fetchedOn
                    }
                }

                is Result.Failure -> error = result.errorData.message
            }
        } finally {
            _loading.emit(false)
        }
        return error
    }

    /**
     * Clears the same four tables as a sync but leaves lastFetchedOn unchanged.
     */
    suspend fun wipePhonebookContacts() {
        transactionProvider.runInTransaction {
            phoneBookDao.deleteAllNumbers()
            phoneBookDao.deleteAllPhonebookContacts()
            phoneBookDao.deleteAllGroups()
            phoneBookDao.deleteAllContactGroupJoins()
        }
    }


    override fun getContacts(): Flow<List<ContactEntity>> = phoneBookDao.getContacts()

    /**
     * A query of "ann" is passed on as "%ann%".
     */
    override fun queryContacts(query: String): Flow<List<ContactEntity>> =
        phoneBookDao.queryContacts("%$query%")

    override fun queryPhonebookContacts(query: String): Flow<List<PhoneBookContact>> =
        phoneBookDao.queryPhonebookContacts("%$query%")

    override fun getPhonebookContactByNumber(number: String): Flow<List<PhoneBookContact>> =
        phoneBookDao.getPhonebookContactByNumber(number)

    override fun getPhonebookContacts(): Flow<List<PhoneBookContact>> =
        phoneBookDao.getPhonebookContacts()

    override fun getAllPhonebookContactsWithGroups(): Flow<List<PhoneBookContact>> =
        phoneBookDao.getAllPhonebookContactsWithGroups()

    /**
     * The !! throws NullPointerException when the DAO returns null for the id.
     */
    override suspend fun getPhonebookContact(id: String): PhoneBookContact =
        phoneBookDao.getPhonebookContact(id)!!

}

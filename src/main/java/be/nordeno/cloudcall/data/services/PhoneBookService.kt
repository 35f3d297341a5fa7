/*
 * Fetches the phone book through the injected PhoneBookApi, wrapped by executeApi from BaseService
 * so callers get a Result.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.api.PhoneBookApi
import be.nordeno.cloudcall.data.api.response.PhoneBook
import be.nordeno.cloudcall.data.result.Result

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PhoneBookService @Inject constructor(private val phoneBookApi: PhoneBookApi) : BaseService() {
    /**
     * lastFetchedOn is forwarded unchanged to getPhoneBook.
     */
    suspend fun loadPhoneBookContacts(lastFetchedOn: Int): Result<PhoneBook> {
        return executeApi { phoneBookApi.getPhoneBook(lastFetchedOn) }
    }
}

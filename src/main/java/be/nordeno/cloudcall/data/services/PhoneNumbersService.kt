/*
 * Fetches phone numbers through the injected PhoneNumbersApi with no arguments, wrapped by
 * executeApi from BaseService so callers receive a Result.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.api.PhoneNumbersApi
import be.nordeno.cloudcall.data.api.response.PhoneNumbersResponse
import be.nordeno.cloudcall.data.result.Result

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PhoneNumbersService @Inject constructor(private val phoneNumbersApi: PhoneNumbersApi) :
    BaseService() {
    /**
     * Every call goes to the API, since nothing here keeps the response.
     */
    suspend fun getPhoneNumbers(): Result<PhoneNumbersResponse> {
        return executeApi { phoneNumbersApi.getPhoneNumbers() }
    }
}

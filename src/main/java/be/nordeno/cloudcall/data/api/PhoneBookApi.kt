/*
 * Retrofit interface that fetches the phone book, filtered by a timestamp-like Int.
 */
package be.nordeno.cloudcall.data.api

import be.nordeno.cloudcall.data.api.response.ApiResponse
import be.nordeno.cloudcall.data.api.response.PhoneBook
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface PhoneBookApi {

    /**
     * Retrofit appends the Int as ?last_fetched_on=<value> on every call; the parameter has no
     * default.
     */
    @GET("/api/cloudcall/v2/phonebook")
    suspend fun getPhoneBook(@Query("last_fetched_on") lastFetchedOn: Int): Response<ApiResponse<PhoneBook>>
}

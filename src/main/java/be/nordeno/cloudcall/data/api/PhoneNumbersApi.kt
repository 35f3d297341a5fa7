/*
 * Retrofit interface with a single GET that returns a PhoneNumbersResponse wrapped in ApiResponse.
 */
package be.nordeno.cloudcall.data.api

import be.nordeno.cloudcall.data.api.response.ApiResponse
import be.nordeno.cloudcall.data.api.response.PhoneNumbersResponse
import retrofit2.Response
import retrofit2.http.GET

interface PhoneNumbersApi {

    @GET("/api/cloudcall/v2/phonenumbers")
    suspend fun getPhoneNumbers(): Response<ApiResponse<PhoneNumbersResponse>>
}

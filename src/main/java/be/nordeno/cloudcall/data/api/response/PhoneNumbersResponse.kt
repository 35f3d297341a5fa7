/*
 * Wraps the decoded list of numbers found under the JSON key "phonenumbers".
 */
package be.nordeno.cloudcall.data.api.response

import com.squareup.moshi.Json

data class PhoneNumbersResponse(
    @Json(name = "phonenumbers")
    val phoneNumbers: List<PhoneNumber>,
) : Decodable

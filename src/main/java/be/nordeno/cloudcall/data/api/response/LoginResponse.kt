/*
 * Decoded login reply whose api_key JSON field maps onto apiKey; username is nullable.
 */
package be.nordeno.cloudcall.data.api.response

import com.squareup.moshi.Json

data class LoginResponse(
        val account: String,
        @Json(name = "api_key")
        val apiKey: String,
        val code: String,
        val username: String?
) : Decodable

/*
 * Moshi-mapped payload of seven non-null strings with no defaults, so every field, timestamp
 * included, serializes as a JSON string.
 */
package be.nordeno.cloudcall.data.api.request

import com.squareup.moshi.Json

data class LoginRequest(
    @Json(name = "username") val username: String,
    @Json(name = "password") val password: String,
    @Json(name = "code") val code: String,
    @Json(name = "uid") val uid: String,
    @Json(name = "timestamp") val timestamp: String,
    @Json(name = "language") val language: String,
    @Json(name = "hash") val hash: String
)

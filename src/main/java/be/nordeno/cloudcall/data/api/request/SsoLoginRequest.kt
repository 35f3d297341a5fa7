/*
 * Moshi serializes these seven non-null string fields as a request body. Each JSON key matches its
 * property name exactly, so renaming a property leaves the wire format unchanged.
 */
package be.nordeno.cloudcall.data.api.request

import com.squareup.moshi.Json

data class SsoLoginRequest(
    @Json(name = "source")
    val source: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "token")
    val token: String,
    @Json(name = "uid")
    val uid: String,
    @Json(name = "timestamp")
    val timestamp: String,
    @Json(name = "language")
    val language: String,
    @Json(name = "hash")
    val hash: String
)

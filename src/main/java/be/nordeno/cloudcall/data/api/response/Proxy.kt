/*
 * Holds proxy fields decoded from JSON, with Moshi renaming the snake_case keys.
 */
package be.nordeno.cloudcall.data.api.response

import com.squareup.moshi.Json

data class Proxy(
    val host: String,
    @Json(name = "host_prefix_length")
    val hostPrefixLength: Int,
    @Json(name = "reg_server")
    val regServer: String
)

/*
 * Moshi-mapped payload sending one toNumber string under the key to_number.
 */
package be.nordeno.cloudcall.data.api.request

import com.squareup.moshi.Json

data class LegacyCallRequest(
    @Json(name = "to_number") val toNumber: String
)

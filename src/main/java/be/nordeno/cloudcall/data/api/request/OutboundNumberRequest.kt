/*
 * Moshi-mapped payload whose phonenumber_id is a String, not an integer.
 */
package be.nordeno.cloudcall.data.api.request

import com.squareup.moshi.Json

data class OutboundNumberRequest(
    @Json(name = "phonenumber_id") val phonenumberId: String
)

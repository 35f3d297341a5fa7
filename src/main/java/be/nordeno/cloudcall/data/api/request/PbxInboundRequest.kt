/*
 * Moshi-mapped payload where the number property serializes under the key number_input, not
 * number.
 */
package be.nordeno.cloudcall.data.api.request

import com.squareup.moshi.Json

data class PbxInboundRequest(
    @Json(name = "id") val id: Int,
    @Json(name = "number_input") val number: String,
    @Json(name = "active_status") val activeStatus: Int
)

/*
 * Moshi-mapped payload where standByNumber defaults to null, and Moshi omits null fields unless
 * serializeNulls is enabled.
 */
package be.nordeno.cloudcall.data.api.request

import com.squareup.moshi.Json

data class PbxUpdateRequest(
    @Json(name = "id") val id: Int,
    @Json(name = "number_input") val numberInput: String,
    @Json(name = "active_status") val activeStatus: Int,
    @Json(name = "standby_number") val standByNumber: String? = null
)

/*
 * Moshi-mapped payload where the number property serializes under the key standby_number.
 */
package be.nordeno.cloudcall.data.api.request

import com.squareup.moshi.Json

data class PbxStandByRequest(
    @Json(name = "id") val id: Int,
    @Json(name = "standby_number") val number: String
)

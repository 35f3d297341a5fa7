/*
 * Moshi-mapped payload holding one integer serialized under the status key.
 */
package be.nordeno.cloudcall.data.api.request

import com.squareup.moshi.Json

data class DeviceStatusRequest(
    @Json(name = "status") val status: Int
)

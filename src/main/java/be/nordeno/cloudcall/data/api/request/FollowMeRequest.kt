/*
 * Moshi-mapped payload of status, number and ringtime, where ringtime defaults to 1.
 */
package be.nordeno.cloudcall.data.api.request

import com.squareup.moshi.Json

data class FollowMeRequest(
    @Json(name = "status") val status: Int,
    @Json(name = "number") val number: String,
    @Json(name = "ringtime") val ringtime: Int = 1
)

/*
 * Moshi-mapped payload carrying the integer queue and status JSON keys.
 */
package be.nordeno.cloudcall.data.api.request

import com.squareup.moshi.Json

data class CallQueueRequest(
    @Json(name = "queue") val queue: Int,
    @Json(name = "status") val status: Int
)

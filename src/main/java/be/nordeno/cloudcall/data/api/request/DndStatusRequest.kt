/*
 * Moshi-mapped payload with one integer field, written as status in JSON.
 */
package be.nordeno.cloudcall.data.api.request

import com.squareup.moshi.Json

data class DndStatusRequest(
    @Json(name = "status") val status: Int
)

/*
 * Moshi-mapped payload pairing a callflow_id integer with a forward_number string.
 */
package be.nordeno.cloudcall.data.api.request

import com.squareup.moshi.Json

class CallFlowRequest(
    @Json(name = "callflow_id") val callFlowId: Int,
    @Json(name = "forward_number") val forwardNumber: String
)

/*
 * Moshi model of one call flow entry, mapping snake_case keys to camelCase properties. It is not
 * Decodable, and CallFlowsResponse holds it as a list element.
 */
package be.nordeno.cloudcall.data.api.response

import com.squareup.moshi.Json

data class CallFlow(
    @Json(name = "callflow")
    val callFlow: String,
    @Json(name = "callflow_id")
    val callFlowId: Int,
    @Json(name = "forward_number")
    val forwardNumber: String,
    val type: Int
)

/*
 * Decodable wrapper whose list is read from the JSON callflows key.
 */
package be.nordeno.cloudcall.data.api.response

import com.squareup.moshi.Json

data class CallFlowsResponse(
    @Json(name = "callflows")
    val callFlows: List<CallFlow>
) : Decodable

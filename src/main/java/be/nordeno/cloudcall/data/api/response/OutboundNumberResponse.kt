/*
 * Decoded reply that wraps the list of outbound numbers found under the phonenumbers key.
 */
package be.nordeno.cloudcall.data.api.response

import com.squareup.moshi.Json

data class OutboundNumberResponse(
    @Json(name = "phonenumbers")
    val phoneNumbers: List<OutboundNumber>
) : Decodable

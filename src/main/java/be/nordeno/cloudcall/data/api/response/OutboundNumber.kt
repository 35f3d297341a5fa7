/*
 * Outbound number entry read from the phonenumber and phonenumberid JSON keys, with an alias and a
 * selected flag.
 */
package be.nordeno.cloudcall.data.api.response

import com.squareup.moshi.Json

data class OutboundNumber(
    val alias: String,
    @Json(name = "phonenumber")
    val phoneNumber: String,
    @Json(name = "phonenumberid")
    val phoneNumberId: String,
    val selected: Boolean
)

/*
 * Holds one phone number decoded from JSON, with Moshi mapping the snake_case keys to camelCase
 * fields.
 */
package be.nordeno.cloudcall.data.api.response

import com.squareup.moshi.Json

data class PhoneNumber(
    @Json(name = "phonenumber_id")
    val phoneNumberId: Int,
    @Json(name = "phonenumber")
    val phoneNumber: String,
    val alias: String,
    @Json(name = "active_callflow_id")
    val activeCallflowId: Int,
)

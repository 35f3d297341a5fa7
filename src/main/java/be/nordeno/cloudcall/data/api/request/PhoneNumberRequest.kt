/*
 * Moshi writes phonenumber_id and callflow_id as snake_case JSON keys; wait keeps its name.
 */
package be.nordeno.cloudcall.data.api.request

import com.squareup.moshi.Json

data class PhoneNumberRequest(
    @Json(name = "phonenumber_id")
    val phonenumberId: Int,
    @Json(name = "callflow_id")
    val callflowId: Int,
    val wait: Int
)

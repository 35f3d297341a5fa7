/*
 * PBX entry whose snake_case JSON keys are mapped by @Json onto camelCase properties, carrying its
 * list of Status entries.
 */
package be.nordeno.cloudcall.data.api.response

import com.squareup.moshi.Json

data class Pbx(
        @Json(name = "active_status")
        val activeStatus: Int,
        val description: String,
        @Json(name = "has_standby")
        val hasStandby: Boolean,
        val id: Int,
        @Json(name = "number_input")
        val numberInput: String,
        val statuses: List<Status>
)

/*
 * Holds one status entry with its description, input value, sort position, tooltip and numeric
 * value.
 */
package be.nordeno.cloudcall.data.api.response

import com.squareup.moshi.Json

data class Status(
    val description: String,
    val info: String,
    @Json(name = "input_value")
    val inputValue: String,
    val sort: Int,
    val tooltip: Int,
    val value: Int
)

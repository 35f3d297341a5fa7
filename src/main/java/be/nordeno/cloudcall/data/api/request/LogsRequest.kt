/*
 * Moshi-mapped log payload where logtype defaults to 1 when only log is given.
 */
package be.nordeno.cloudcall.data.api.request

import com.squareup.moshi.Json

data class LogsRequest(
    @Json(name = "logtype") val logType: Int = 1,
    @Json(name = "log") val log: String
)

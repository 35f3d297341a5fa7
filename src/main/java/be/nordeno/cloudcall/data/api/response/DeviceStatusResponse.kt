/*
 * Decodable device status. The integer status is required, while the device type and MAC default
 * to empty strings.
 */
package be.nordeno.cloudcall.data.api.response

import com.squareup.moshi.Json

data class DeviceStatusResponse(
    @Json(name = "status")
    val status: Int,
    @Json(name = "device_type")
    val deviceType: String = "",
    @Json(name = "device_mac")
    val deviceMac: String = ""
) : Decodable

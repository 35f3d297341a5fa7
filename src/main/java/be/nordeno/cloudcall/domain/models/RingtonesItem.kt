/*
 * Holds a ringtone's display name and file name, which Moshi reads from the file_name key.
 */
package be.nordeno.cloudcall.domain.models

import com.squareup.moshi.Json

data class RingtonesItem(
    @Json(name="file_name") val fileName: String,
    val name: String
)

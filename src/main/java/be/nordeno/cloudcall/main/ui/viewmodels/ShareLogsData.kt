/*
 * Holds the fields of a log-sharing message; the subject defaults to an app label plus the device
 * manufacturer, brand and model.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import android.net.Uri
import android.os.Build

data class ShareLogsData(
    val subject: String = "cloudcall app logs 6.4-227-release-${Build.MANUFACTURER}-${Build.BRAND}-${Build.MODEL}",
    val to: String = "",
    val logFiles: ArrayList<Uri>
)

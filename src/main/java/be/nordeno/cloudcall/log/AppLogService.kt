/*
 * Gathers diagnostic files for sharing: the SIP log taken from SipManager, the app log copied out
 * of ExportLogsHelper, and a JSON dump of BuildConfig constants. Each is written under
 * LogFileHelper's temp directory and then turned into a FileProvider Uri.
 */
package be.nordeno.cloudcall.log

import android.net.Uri

import be.nordeno.cloudcall.BuildConfig
import be.nordeno.cloudcall.domain.sip.SipManager

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.FileOutputStream
import java.lang.reflect.Modifier

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppLogService @Inject constructor(
    private val sipManager: SipManager,
    private val fileHelper: LogFileHelper,
    private val exportLogsHelper: ExportLogsHelper,
    private val moshi: Moshi,
) {
    /**
     * Each call rewrites the same three fixed file names, replacing the previous export's content.
     * The returned list holds the SIP log, the app info and the app log, in that order.
     */
    fun buildLogs(): ArrayList<Uri> {
        val sipLogs = fileHelper.createTempFile("cloudcall_sip.log")
        sipLogs.writeText(sipManager.getLogs())

        val appLogs = fileHelper.createTempFile("cloudcall_app.log")
        // writeLogsTo briefly takes the logger's lock and closes its writer, so file log calls
        // wait until the copy is done.
        FileOutputStream(appLogs).use { os ->
            exportLogsHelper.writeLogsTo(os)
        }

        val appInfoFile = fileHelper.createTempFile("cloudcalll_info.json")
        // A Map<String, Any> adapter is needed because the BuildConfig values mix types, such as
        // String, Boolean and Int.
        val adapter = moshi.adapter<Map<String, Any?>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            )
        )
        val json = adapter.toJson(getAppInfo())
        appInfoFile.writeText(json)

        val sharingUris = arrayListOf<Uri>()
        sharingUris.add(fileHelper.prepareFileToShare(sipLogs))
        sharingUris.add(fileHelper.prepareFileToShare(appInfoFile))
        sharingUris.add(fileHelper.prepareFileToShare(appLogs))

        return sharingUris
    }

    fun getLogs(): String {
        return sipManager.getLogs()
    }

    /**
     * Only static fields are read, which is why field.get(null) can be called without an instance.
     * Each field name becomes a JSON key mapped to its compile-time value.
     */
    private fun getAppInfo(): Map<String, Any?> {
        return BuildConfig::class.java.fields
            .filter { field -> Modifier.isStatic(field.modifiers) }
            .associate { field -> field.name to field.get(null) }
    }
}

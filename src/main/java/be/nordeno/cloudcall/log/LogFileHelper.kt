/*
 * Puts every log artifact under the app's private files/temp directory and exposes those files for
 * sharing through FileProvider. ExportLogsHelper uses it for file paths and rotation, and
 * AppLogService uses it for export files and content Uris.
 */
package be.nordeno.cloudcall.log

import android.content.Context
import android.net.Uri

import androidx.core.content.FileProvider

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LogFileHelper @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * The directory is created on each call if missing, but the returned File itself is not
     * created on disk.
     */
    fun createTempFile(filename: String): File {
        val tempDir = File(context.filesDir.absolutePath, TEMP_DIR).apply { mkdirs() }
        return File(tempDir, filename)
    }

    /**
     * Any existing file named filename in the temp directory is deleted first, so the rename can
     * replace it. The result is renameTo's success flag.
     */
    fun renameFile(filename: String, file: File): Boolean {
        File(context.filesDir.absolutePath, TEMP_DIR).listFiles()?.forEach {
            if (it.name == filename) {
                it.delete()
            }
        }
        return file.renameTo(createTempFile(filename))
    }

    /**
     * Each input becomes one zip entry named after its file name. ZipOutputStream throws
     * ZipException if two inputs share a name.
     */
    fun createArchiveFile(filename: String, vararg files: File): File {
        val logsArchiveFile = createTempFile("$filename.zip")

        val outputStream = ZipOutputStream(FileOutputStream(logsArchiveFile))

        outputStream.use {
            files.forEach { logFile ->
                outputStream.putNextEntry(ZipEntry(logFile.name))

                val inputStream = FileInputStream(logFile)
                inputStream.use { input -> input.copyTo(outputStream) }

                outputStream.closeEntry()
            }
        }

        return logsArchiveFile
    }

    /**
     * The authority is the package name plus ".provider". FileProvider throws
     * IllegalArgumentException if the file lies outside the paths configured for that provider.
     */
    fun prepareFileToShare(file: File): Uri = FileProvider.getUriForFile(
        context,
        "${context.packageName}.provider",
        File(file.path),
    )

    companion object {
        private const val TEMP_DIR = "temp"
    }
}

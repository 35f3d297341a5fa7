/*
 * Appends every Timber log line to running.log in the temp directory and rotates it to
 * running.1.log once it grows past FILE_SIZE. The log and writeLogsTo methods share the writer and
 * the files under one lock. An export closes the writer, streams the backup and then the current
 * file into the destination, and reopens the writer for appending.
 */
package be.nordeno.cloudcall.log

import android.util.Log

import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import java.io.SequenceInputStream
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.locks.ReentrantLock

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExportLogsHelper @Inject constructor(
    private val fileHelper: LogFileHelper,
) : DebugLog() {
    /**
     * VERBOSE is the lowest Android priority, so the check in log lets every level through.
     */
    private val logLevel = Log.VERBOSE
    private val writerLock = ReentrantLock()
    private val logFile: File = fileHelper.createTempFile(FILE_NAME)

    @Suppress("BlockingMethodInNonBlockingContext")
    private lateinit var writer: BufferedWriter

    init {
        initializeWriters()
    }

    /**
     * The writer is closed before the rename so buffered lines reach the file first. renameFile
     * removes any older backup, and reopening then creates a fresh running.log.
     */
    private fun renameAndInitialize() {
        writer.close()
        fileHelper.renameFile(FILE_NAME_BACKUP, logFile)
        initializeWriters()
    }

    private fun initializeWriters() {
        // Append mode keeps earlier lines across instances.
        writer = FileOutputStream(logFile, true)
            .writer(Charsets.UTF_8)
            .buffered()
    }

    /**
     * Any priority above WARN, including ASSERT, maps to E.
     */
    private fun levelToString(priority: Int): String {
        return when (priority) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            else -> "E"
        }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        try {
            writerLock.lock()
            // length() counts only bytes already flushed to disk. The threshold is the Double
            // 2621440.0, compared against the Long file size.
            if (logFile.length() > FILE_SIZE) {
                renameAndInitialize()
            }

            if (priority >= logLevel) {
                val time = Instant.now()
                writer.write(
                    "%s [%s](%s): %s\n".format(
                        time.atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ISO_INSTANT),
                        getTag(),
                        levelToString(priority),
                        message
                    )
                )
            }
        } finally {
            writerLock.unlock()
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    fun writeLogsTo(destination: OutputStream) {
        try {
            writerLock.lock()
            // Closing flushes buffered lines so the copy below includes them.
            writer.close()
            // This only builds the backup path. The exists() check decides whether rotation has
            // produced a backup yet.
            val backupFile = fileHelper.createTempFile(FILE_NAME_BACKUP)
            val logInputStream = if (backupFile.exists()) {
                // The backup comes first because it holds the older lines.
                SequenceInputStream(
                    FileInputStream(backupFile),
                    FileInputStream(logFile)
                )
            } else {
                FileInputStream(logFile)
            }
            logInputStream.use { it.copyTo(destination) }
        } finally {
            try {
                // The writer is reopened even when the copy throws, and the unlock sits in an
                // inner finally so it still runs if reopening fails.
                initializeWriters()
            } finally {
                writerLock.unlock()
            }
        }
    }

    companion object {
        const val FILE_NAME = "running.log"
        const val FILE_NAME_BACKUP = "running.1.log"
        /**
         * 2.5 × 1024 × 1024 = 2,621,440 bytes.
         */
        const val FILE_SIZE = 2.5 * 1024 * 1024
    }
}

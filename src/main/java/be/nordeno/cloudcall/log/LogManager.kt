/*
 * Implements CloudCallLogger by forwarding each call to Timber's global forest. Creating this
 * singleton plants ExportLogsHelper, so every log line also reaches the exported log file.
 */
package be.nordeno.cloudcall.log

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class LogManager @Inject constructor(
    exportLogsHelper: ExportLogsHelper,
) : CloudCallLogger {
    init {
        // the file tree behind every log line and the exported app log
        Timber.plant(exportLogsHelper)
    }

    /**
     * The args are spread with *, so Timber receives them as a vararg and formats them into the
     * message when any are given.
     */
    override fun v(message: String?, vararg args: Any?) {
        Timber.v(message, *args)
    }

    override fun d(message: String?, vararg args: Any?) {
        Timber.d(message, *args)
    }

    override fun i(message: String?, vararg args: Any?) {
        Timber.i(message, *args)
    }

    override fun w(message: String?, vararg args: Any?) {
        Timber.w(message, *args)
    }

    override fun e(message: String?, vararg args: Any?) {
        Timber.e(message, *args)
    }

    /**
     * These overloads pass the Throwable along so its stack trace is logged with the message.
     */
    override fun v(t: Throwable?, message: String?, vararg args: Any?) {
        Timber.v(t, message, *args)
    }

    override fun d(t: Throwable?, message: String?, vararg args: Any?) {
        Timber.d(t, message, *args)
    }

    override fun i(t: Throwable?, message: String?, vararg args: Any?) {
        Timber.i(t, message, *args)
    }

    override fun w(t: Throwable?, message: String?, vararg args: Any?) {
        Timber.w(t, message, *args)
    }

    override fun e(t: Throwable?, message: String?, vararg args: Any?) {
        Timber.e(t, message, *args)
    }

    /**
     * These overloads log only the Throwable, with no message.
     */
    override fun v(t: Throwable?) {
        Timber.v(t)
    }

    override fun d(t: Throwable?) {
        Timber.d(t)
    }

    override fun i(t: Throwable?) {
        Timber.i(t)
    }

    override fun w(t: Throwable?) {
        Timber.w(t)
    }

    override fun e(t: Throwable?) {
        Timber.e(t)
    }
}

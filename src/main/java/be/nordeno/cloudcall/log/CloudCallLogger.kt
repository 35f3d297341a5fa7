/*
 * Declares the logging contract at five levels, v through e, each in three shapes: a message with
 * format arguments, a throwable with a message and arguments, and a throwable alone.
 */
package be.nordeno.cloudcall.log

/**
 * The app's logging interface; [LogManager] implements it and [Logger] forwards to it.
 */
interface CloudCallLogger {
    /**
     * Every parameter is nullable, so implementations have to accept a null message, throwable or
     * argument.
     */
    fun v(message: String?, vararg args: Any?)
    fun d(message: String?, vararg args: Any?)
    fun i(message: String?, vararg args: Any?)
    fun w(message: String?, vararg args: Any?)
    fun e(message: String?, vararg args: Any?)
    fun v(t: Throwable?, message: String?, vararg args: Any?)
    fun d(t: Throwable?, message: String?, vararg args: Any?)
    fun i(t: Throwable?, message: String?, vararg args: Any?)
    fun w(t: Throwable?, message: String?, vararg args: Any?)
    fun e(t: Throwable?, message: String?, vararg args: Any?)
    fun v(t: Throwable?)
    fun d(t: Throwable?)
    fun i(t: Throwable?)
    fun w(t: Throwable?)
    fun e(t: Throwable?)
}

package be.nordeno.cloudcall.log

/**
 * App-wide logging entry point; [init] hands it the injected [CloudCallLogger]. Lines logged
 * before init are dropped.
 */
object Logger {
    private var logger: CloudCallLogger? = null

    fun init(logger: CloudCallLogger) {
        this.logger = logger
    }

    fun d(message: String?) {
        logger?.d(message)
    }

    fun w(message: String?) {
        logger?.w(message)
    }

    fun w(t: Throwable, message: String) {
        logger?.w(t, message)
    }

    fun e(message: String?) {
        logger?.e(message)
    }

    fun e(t: Throwable) {
        logger?.e(t)
    }
}

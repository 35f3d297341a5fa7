/*
 * A Timber debug tree that ignores the caller's tag and builds its own from the first stack frame
 * outside the logging classes.
 */
package be.nordeno.cloudcall.log

import timber.log.Timber

open class DebugLog : Timber.DebugTree() {
    /**
     * this::class adds the runtime subclass, such as ExportLogsHelper, so its own frames are
     * skipped as well.
     */
    private val ignoreList = listOf(
        Timber::class.java.name,
        Timber.Forest::class.java.name,
        Timber.Tree::class.java.name,
        Timber.DebugTree::class.java.name,
        Logger::class.java.name,
        LogManager::class.java.name,
        // this
        DebugLog::class.java.name,
        this::class.java.name,
    )

    /**
     * A new Throwable captures the current stack, and the first frame whose class is not in
     * ignoreList becomes the tag source.
     */
    fun getTag(): String? {
        return createStackElementTag(Throwable().stackTrace.first { it.className !in ignoreList })
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(priority, getTag(), message, t)
    }
}

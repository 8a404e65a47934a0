/*
 * Every accessor in the companion returns one eagerly built instance, so the level and the
 * handlers are shared across the whole process. println first filters by level. It then copies the
 * handler list under its lock and calls each handler outside that lock. With no handlers it falls
 * back to android.util.Log and appends the stack trace to the message.
 */
package torrirex

import android.util.Log
import xyz.liut.logcat.LogLevel

/**
 * The SDK's logger. There is one root logger, known under several names (logger, logcat, printer,
 * rootLogger, instance(), get(), ...). It writes each line at or above its level to its handlers,
 * or to logcat while it has none.
 */
class SdkLogger private constructor() {

    var level: LogLevel = LogLevel.VERBOSE

    /**
     * Guarded by synchronizing on the list itself, and read only through copies.
     */
    private val handlers = mutableListOf<LogHandler>()

    fun addHandler(handler: LogHandler) {
        synchronized(handlers) { handlers.add(handler) }
    }

    fun clearHandler() {
        synchronized(handlers) { handlers.clear() }
    }

    fun println(level: LogLevel, tag: String?, msg: String?, throwable: Throwable?) {
        // A line is dropped if either it or the threshold is NO, or if its ordinal is below the
        // threshold's ordinal.
        if (level == LogLevel.NO || this.level == LogLevel.NO || level.ordinal < this.level.ordinal) return
        // The snapshot lets a handler call addHandler or clearHandler without disturbing the loop
        // below.
        val current = synchronized(handlers) { handlers.toList() }
        if (current.isEmpty()) {
            // A null msg becomes empty text, and a throwable's stack trace follows on a new line.
            val text = if (throwable == null) msg ?: "" else "${msg ?: ""}\n${Log.getStackTraceString(throwable)}"
            // A null tag falls back to Logger2.
            Log.println(priority(level), tag ?: "Logger2", text)
        } else {
            current.forEach { it.println(level, tag, msg, throwable) }
        }
    }

    /**
     * Levels other than the five named here, NO included, map to Log.ASSERT.
     */
    private fun priority(level: LogLevel): Int = when (level) {
        LogLevel.VERBOSE -> Log.VERBOSE
        LogLevel.DEBUG -> Log.DEBUG
        LogLevel.INFO -> Log.INFO
        LogLevel.WARN -> Log.WARN
        LogLevel.ERROR -> Log.ERROR
        else -> Log.ASSERT
    }

    companion object {
        private val root = SdkLogger()

        @JvmStatic val rootLogger: SdkLogger get() = root
        /**
         * Renamed so that its Java getter does not clash with the getLogger() function below.
         */
        @JvmStatic @get:JvmName("loggerProperty") val logger: SdkLogger get() = root
        @JvmStatic val logcat: SdkLogger get() = root
        @JvmStatic @get:JvmName("printerProperty") val printer: SdkLogger get() = root

        @JvmStatic fun instance(): SdkLogger = root
        @JvmStatic fun get(): SdkLogger = root
        @JvmStatic fun getDefault(): SdkLogger = root
        @JvmStatic fun getLogger(): SdkLogger = root
        @JvmStatic fun logger(): SdkLogger = root
        @JvmStatic fun printer(): SdkLogger = root

        fun println(level: LogLevel, tag: String?, msg: String?, throwable: Throwable?) =
            root.println(level, tag, msg, throwable)

        /** An error with its stack trace; msg builds the text only when the line is written. */
        @JvmStatic
        fun e(throwable: Throwable?, tag: String?, msg: () -> String = { "" }) =
            root.println(LogLevel.ERROR, tag, msg(), throwable)

        /**
         * This function and the next three only forward to e.
         */
        @JvmStatic
        fun printError(throwable: Throwable?, tag: String?, msg: () -> String = { "" }) = e(throwable, tag, msg)

        @JvmStatic
        fun logError(throwable: Throwable?, tag: String?, msg: () -> String = { "" }) = e(throwable, tag, msg)

        @JvmStatic
        fun log(throwable: Throwable?, tag: String?, msg: () -> String = { "" }) = e(throwable, tag, msg)

        @JvmStatic
        fun error(throwable: Throwable?, tag: String?, msg: () -> String = { "" }) = e(throwable, tag, msg)
    }
}

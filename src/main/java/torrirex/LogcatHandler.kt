/*
 * Sends log lines to logcat, putting the handler's prefix in front of each tag and appending any
 * throwable's stack trace to the message.
 */
package torrirex

import android.util.Log
import xyz.liut.logcat.LogLevel

/** Writes log lines to logcat, each tag prefixed. */
class LogcatHandler(private val prefix: String) : LogHandler {
    fun log(level: LogLevel, tag: String?, msg: String?) = println(level, tag, msg, null)

    override fun println(level: LogLevel, tag: String?, msg: String?, throwable: Throwable?) {
        // A null message becomes empty text. With a throwable, its stack trace follows the message
        // on a new line.
        val text = if (throwable == null) msg ?: "" else "${msg ?: ""}\n${Log.getStackTraceString(throwable)}"
        val priority = when (level) {
            LogLevel.VERBOSE -> Log.VERBOSE
            LogLevel.DEBUG -> Log.DEBUG
            LogLevel.INFO -> Log.INFO
            LogLevel.WARN -> Log.WARN
            else -> Log.ERROR
        }
        // A null tag leaves just the prefix as the logcat tag.
        Log.println(priority, prefix + (tag ?: ""), text)
    }
}

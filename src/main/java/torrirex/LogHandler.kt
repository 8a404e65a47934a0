package torrirex

import xyz.liut.logcat.LogLevel

/** Where SdkLogger writes a line to (logcat, a file, a caller's own handler). */
fun interface LogHandler {
    fun println(level: LogLevel, tag: String?, msg: String?, throwable: Throwable?)
}

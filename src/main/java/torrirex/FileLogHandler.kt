/*
 * Appends timestamped lines of the form "time LEVEL tag: msg" to one file, followed by a
 * throwable's stack trace when there is one.
 */
package torrirex

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import xyz.liut.logcat.LogLevel

/**
 * Appends log lines to a file: either the file at path, or "name.log" in the folder dir.
 */
class FileLogHandler(private val file: File) : LogHandler {
    constructor(path: String) : this(File(path))
    constructor(dir: String, name: String) : this(File(dir, "$name.log"))

    fun log(level: LogLevel, tag: String?, msg: String?) = println(level, tag, msg, null)

    /**
     * Synchronized so that lines written at the same time through one handler don't interleave.
     */
    @Synchronized
    override fun println(level: LogLevel, tag: String?, msg: String?, throwable: Throwable?) {
        // Any failure, such as an unwritable folder, is dropped, so logging never throws to its
        // caller.
        runCatching {
            file.parentFile?.mkdirs()
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(Date())
            val text = StringBuilder("$time ${level.name} ${tag ?: ""}: ${msg ?: ""}\n")
            throwable?.let { text.append(it.stackTraceToString()).append('\n') }
            file.appendText(text.toString())
        }
    }
}

@file:JvmName("SdkLog")

package torrirex

import android.util.Log
import xyz.liut.logcat.LogLevel

/**
 * The SDK's own log lines (com.zentafen, vpn, proxy, sso, app): written to android.util.Log at
 * the given level, a throwable's stack trace after the message. The tag defaults to "nsagsdk".
 */
object SdkLogPrinter {
    fun println(level: LogLevel, tag: String?, msg: String?, throwable: Throwable?) {
        val text = if (throwable == null) msg.toString() else msg + "\n" + Log.getStackTraceString(throwable)
        level.println(tag ?: "nsagsdk", text)
    }
}

@get:JvmName("loggerProperty")
val logger: SdkLogPrinter get() = SdkLogPrinter

fun getLogger(): SdkLogPrinter = SdkLogPrinter

fun logPrinter(): SdkLogPrinter = SdkLogPrinter

fun logger(): SdkLogPrinter = SdkLogPrinter

fun defaultLogger(): SdkLogPrinter = SdkLogPrinter

/** The SDK's logger, for code that asks a holder for it. */
object LoggerHolder {
    @JvmStatic
    val logger: SdkLogPrinter get() = SdkLogPrinter
}

/** Logs this throwable at DEBUG under tag. */
fun Throwable.dlog(tag: String?) {
    SdkLogPrinter.println(LogLevel.DEBUG, tag, message, this)
}

/** Logs this throwable at ERROR, with the message that msg gives (if any). */
fun Throwable.logThrowable(tag: String?, msg: (() -> Any?)? = null) {
    SdkLogPrinter.println(LogLevel.ERROR, tag, msg?.invoke()?.toString() ?: message, this)
}

fun Throwable.logError(tag: String? = null, message: (() -> Any?)? = null) = logThrowable(tag, message)

fun Throwable.reportError(tag: String?, msg: () -> Any?) = logThrowable(tag, msg)

fun appendMessage(t: Throwable, sb: StringBuilder): String = ExceptionUtil.appendMessage(t, sb)

@JvmName("appendThrowableMessage")
fun Throwable.appendMessage(sb: StringBuilder): String = ExceptionUtil.appendMessage(this, sb)

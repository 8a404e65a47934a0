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

/** Logs msg at INFO with this string as the tag. */
fun String.info(msg: () -> Any?) {
    SdkLogPrinter.println(LogLevel.INFO, this, msg()?.toString(), null)
}

/** Logs this throwable at ERROR under tag t, with the message that msg gives. */
fun Throwable.log(t: String?, msg: () -> Any?) = logThrowable(t, msg)

/** Log calls whose message is built only when written. */
object AppLog2 {
    private const val TAG = "nsagsdk"

    fun v(msg: () -> Any?) = SdkLogPrinter.println(LogLevel.VERBOSE, TAG, msg()?.toString(), null)
    fun d(msg: () -> Any?) = SdkLogPrinter.println(LogLevel.DEBUG, TAG, msg()?.toString(), null)
    fun i(msg: () -> Any?) = SdkLogPrinter.println(LogLevel.INFO, TAG, msg()?.toString(), null)
    fun w(msg: () -> Any?) = SdkLogPrinter.println(LogLevel.WARN, TAG, msg()?.toString(), null)
    fun e(msg: () -> Any?) = SdkLogPrinter.println(LogLevel.ERROR, TAG, msg()?.toString(), null)
}

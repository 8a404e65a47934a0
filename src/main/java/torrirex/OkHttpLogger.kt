/*
 * Routes OkHttp logging-interceptor lines to SdkLogger under the HTTP tag, choosing the level from
 * each line's prefix.
 */
package torrirex

import okhttp3.logging.HttpLoggingInterceptor
import xyz.liut.logcat.LogLevel

/**
 * OkHttp 的 日志封装，根据日志内容设定日志级别
 */
class OkHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        // For example, "--> GET …" logs at WARN, while "--> END GET" and header or body lines log
        // at DEBUG.
        val level = if ((message.startsWith("-->") || message.startsWith("<--"))
            && !message.startsWith("--> END") && !message.startsWith("<-- END")
        ) {
            LogLevel.WARN
        } else {
            LogLevel.DEBUG
        }
        SdkLogger.instance().println(level, "HTTP", message, null)
    }
}

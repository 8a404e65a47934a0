/*
 * Reports the OkHttp version, preferring the reflective okhttp3.OkHttp.VERSION field, then the
 * user agent, then "unknown".
 */
package torrirex

import okhttp3.internal.userAgent
import xyz.liut.logcat.LogLevel

object OkHttpVersionProvider {
    fun getVersion(): String {
        // Takes the segment after the first slash; an agent without a slash yields null.
        val ua = runCatching { userAgent.split("/")[1] }.getOrNull()
        val okhttp3 = runCatching {
            val obj = Class.forName("okhttp3.OkHttp").getDeclaredField("VERSION").get(null)
            obj as String?
        }.getOrNull()
        SdkLogger.printer().println(LogLevel.INFO, "OkHttp Version", "OkHttp3Version ok3Ver = ${okhttp3 ?: ua ?: "unknown"}", null)
        return okhttp3 ?: ua ?: "unknown"
    }
}

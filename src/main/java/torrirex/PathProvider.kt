/*
 * Supplies a fixed app id, two log levels and app-private paths. Each path is built from the
 * canonical path of the cache or files directory, and canonicalPath can throw IOException.
 * getPasovatDirPath and getPasovatDir return the same path.
 */
package torrirex

import android.content.Context
import java.io.IOException
import xyz.liut.logcat.LogLevel

object PathProvider {
    fun getAppId(): String = "com.example.gate.dragon"

    fun getParamsFilePath(context: Context): String = context.cacheDir.canonicalPath + "/example/pasovat/params.json"

    @Throws(IOException::class)
    fun getPasovatDirPath(context: Context): String = context.filesDir.canonicalPath + "/example/pasovat/"

    fun getPkiDir(context: Context): String = context.filesDir.canonicalPath + "/example/pki/"

    fun getVerboseLogLevel(): LogLevel = LogLevel.VERBOSE

    fun getWarnLogLevel(): LogLevel = LogLevel.WARN

    @Throws(IOException::class)
    fun getPasovatDir(context: Context): String = context.filesDir.canonicalPath + "/example/pasovat/"
}

package torrirex

import android.content.Context

/** Facts about the app that embeds the SDK. */
object AppInfoUtil {
    /** The app's version name, or "" when the package manager does not know it. */
    @JvmStatic
    fun getAppVersion(context: Context): String = runCatching {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }.getOrNull() ?: ""
}

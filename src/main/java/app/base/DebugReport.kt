/*
 * Builds a text summary of the device, the host app and this SDK's build, and writes it to the log
 * between banner lines. buildReport gathers the values from Build, the package manager, the app's
 * ApplicationInfo and the SDK's build config. logInitReport only frames the summary and prints it.
 */
@file:JvmName("DebugReport")

package app.base

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import torrirex.SdkLogger
import torrirex.NsagBuildConfig
import xyz.liut.logcat.LogLevel
import java.util.Arrays

const val TAG = "NsagModule"

fun Context.logInitReport() {
    // Each of the three calls writes one log entry under TAG at ASSERT level.
    val log = { msg: String -> SdkLogger.instance().println(LogLevel.ASSERT, TAG, msg, null) }
    log("=============== NsagSdk Init =================")
    log(buildReport())
    log("=================================================")
}

fun Context.buildReport(): String {
    val pm = packageManager
    // Flags of 0 request only the basic package fields, which include versionCode and versionName.
    val pi = pm.getPackageInfo(packageName, 0)
    val ai = applicationInfo
    // trimIndent drops the shared indentation and the blank first and last lines. Because infix
    // and binds tighter than !=, the debuggable line is true when the FLAG_DEBUGGABLE bit is set.
    return """
            Build.BRAND = ${Build.BRAND}
            Build.MODEL = ${Build.MODEL}
            Build.MANUFACTURER = ${Build.MANUFACTURER}
            Build.VERSION.RELEASE = ${Build.VERSION.RELEASE}
            Build.VERSION.CODENAME = ${Build.VERSION.CODENAME}
            Build.VERSION.SDK_INT = ${Build.VERSION.SDK_INT}
            Build.SUPPORTED_ABIS = ${Arrays.toString(Build.SUPPORTED_ABIS)}
            ------------------
            APPLICATION_ID = ${packageName}
            versionCode = ${pi.versionCode}
            versionName = ${pi.versionName}
            targetSdkVersion = ${ai.targetSdkVersion}
            nsagsdk.DEBUGGABLE = ${ai.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0}
            ------------------
            nsagsdk.BUILD_TYPE = release
            nsagsdk.GIT_HASH = ${NsagBuildConfig.gitHash()}
            nsagsdk.VERSION_NAME = ${NsagBuildConfig.versionName}
            nsagsdk.logLevel = ${SdkLogger.instance().level.name}
        """.trimIndent()
}

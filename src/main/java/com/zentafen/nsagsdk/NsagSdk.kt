/*
 * Deprecated entry point that hands out one shared VPN client and configures logging. The client
 * is built lazily on first request and reused for every later call. sdkLogcat replaces the SDK
 * logger's handlers on each call; vpnLogcat and sdkVersion just delegate.
 */
package com.zentafen.nsagsdk

import android.os.Process
import torrirex.FileLogHandler
import torrirex.LogFileConfig
import torrirex.LogHandler
import torrirex.LogcatHandler
import torrirex.SdkLogger
import torrirex.NsagVpnClient
import torrirex.NsagVpnClientImpl
import torrirex.SdkInfo
import torrirex.VersionAnnotation
import kotlin.DeprecationLevel
import kotlin.LazyThreadSafetyMode
import xyz.liut.logcat.LogLevel

@Deprecated(level = DeprecationLevel.WARNING, message = "请使用 NsagSdkV2")
@VersionAnnotation(version = VERSION.VERSION_1_0)
object NsagSdk {

    /**
     * SYNCHRONIZED mode means that, even with concurrent first calls, a single client instance is
     * created.
     */
    private val impl = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NsagVpnClientImpl()
    }

    /**
     * 获取NsagVpnClient（系统核心类，建议程序全生命周期持有，也可以按需持有）
     */
    @JvmStatic
    fun getNsagSdk(): NsagVpnClient {
        return getImpl()
    }


    /**
     * 对外接口：开启/关闭 dragon 的日志
     */
    @JvmOverloads
    @JvmStatic
    fun sdkLogcat(
        level: LogLevel = LogLevel.VERBOSE,
        logDir: String? = null,
        writeLogcat: Boolean = true,
        customLogHandler: LogHandler? = null
    ) {
        // Handlers are added in a fixed order: file, then logcat, then the caller's own.
        val handlers = ArrayList<LogHandler>()
        logDir?.let {
            //开启日志写文件
            handlers.add(FileLogHandler(it, "nsagsdk"))
        }
        if (writeLogcat) {
            //打印到Logcat
            handlers.add(LogcatHandler("DRAGON_${Process.myPid()}_" ))
        }
        //日志回调到应用层
        customLogHandler?.let {
            handlers.add(it)
        }
        // Sets the level on the default logger, separately from the handler list below.
        SdkLogger.getDefault().level = level
        SdkLogger.rootLogger.run {
            // Clearing first makes each call replace the earlier setup; with no log directory,
            // writeLogcat false and no custom handler, no handlers remain.
            clearHandler()
            for (handler in handlers) {
                addHandler(handler)
            }
        }
    }

    /**
     * 对外接口：开启/关闭vpn底层 的库日志
     */
    @JvmOverloads
    @JvmStatic
    fun vpnLogcat(
        level: LogLevel,
        fileDir: String,
        tag: String? = null
    ) {
        LogFileConfig.configure(
            level,
            fileDir,
            tag
        )
    }

    @JvmStatic
    fun sdkVersion(
    ): String {
        return SdkInfo.getSdkVersion()
    }

    private fun getImpl(): NsagVpnClient {
        return impl.value
    }
}

/*
 * Keeps one process-wide set of log settings for the SDK logger, pasovat, sslproxy and tun2sslp,
 * and turns them into log files and logcat output. init must run first: it stores the application
 * context, marks the manager as initialized, then builds the SDK logger handlers and hooks up
 * sslproxy logging. configure only stores new values until init has run, and rebuilds the handlers
 * after that. Every file path comes from getLogDir, which puts files in a folder named after this
 * session's start time under the custom or default root. A "force" marker file in external storage
 * overrides the chosen levels with VERBOSE.
 */
package app.logging

import android.app.Application
import android.content.Context
import app.base.ModuleChecker
import com.zentafen.android.sslproxy.api.SSLProxyV2
import com.zentafen.nsagsdk.NsagModule
import com.zentafen.nsagsdk.exception.NsagException
import com.zentafen.pasovat.config.FileLogConfig
import com.zentafen.pasovat.config.LogConfig
import com.zentafen.pasovat.config.LogcatConfig
import torrirex.FileLogHandler
import torrirex.LogFileConfig
import torrirex.LogHandler
import torrirex.LogLevelMapper
import torrirex.LogcatHandler
import torrirex.TimeUtils
import torrirex.logger
import xyz.liut.logcat.LogLevel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日志管理器
 * 统一管理所有SDK的日志配置，提供一键切换日志级别和日志存储路径的能力
 */
object LogManager {
    /**
     * 是否同时输出到控制台
     */
    private var consoleLogEnabled: Boolean = true

    /**
     * 日志存放文件夹，默认为 [defaultLogDir]
     */
    private var customLogDir: String? = null

    /**
     * 当前会话的时间戳，格式为 yyyy-MM-dd_HH-mm-ss
     */
    private val sessionTimestamp = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA)
        .format(Date())

    /**
     * 默认日志目录 为外置SD卡下 koalog（/storage/emulated/0/Android/data/{package}/files/koalog），
     * 若无外置SD卡 则抛出异常
     */
    private val defaultLogDir: File by lazy {
        // getExternalFilesDir returns null when external storage is unavailable, and
        // requireNotNull then throws on first access; because the value is lazy, context has
        // already been set by the time it is read.
        val sd = context.getExternalFilesDir("")
        requireNotNull(sd) { "当前设备无外置存储" }
        File(sd, "koalog")
    }

    /**
     * SdkLog日志级别
     */
    private var logLevel = LogLevel.VERBOSE

    /**
     * pasovat 日志级别
     */
    private var configLevel: LogLevel = LogLevel.WARN

    /**
     * sslproxy 日志级别
     */
    private var sslproxyLevel: LogLevel = LogLevel.WARN

    /**
     * 初始化日志管理器
     */
    fun init(context: Context) {
        // The context is assigned before initialized is set and before the two calls below,
        // because both of them read it.
        this.context = context.applicationContext as Application
        initialized = true
        reconfigureLogging()
        enableSslproxyLogcat()
    }

    /**
     * 配置日志策略
     *
     * @param level 日志级别
     * @param enabled 是否启用控制台日志
     * @param logDir 自定义日志目录
     */
    fun configure(
        level: LogLevel,
        enabled: Boolean,
        logDir: String?,
    ) {
        logLevel = level
        consoleLogEnabled = enabled
        customLogDir = logDir
        // Before init the values are only stored, and init applies them later.
        if (initialized) {
            reconfigureLogging()
        }
    }

    /**
     * 配置 SDK日志
     */
    private fun reconfigureLogging() {
        // This overwrites the stored field, not just this pass, so while the force file exists any
        // level passed to configure is replaced with VERBOSE.
        if (isForceVerbose()) logLevel = LogLevel.VERBOSE
        torrirex.SdkLogger.logger.apply {
            level = logLevel
            // Handlers are cleared before the NO check, so with level NO the logger keeps no
            // handlers at all.
            clearHandler()
            val handlers = mutableListOf<LogHandler>()
            // apply is inline, so this return leaves reconfigureLogging itself.
            if (logLevel == LogLevel.NO) return
            // 1. 文件输出：nsagsdk.log
            val sdkLogFile = File(getLogDir(), "nsagsdk.log").canonicalPath
            handlers += FileLogHandler(sdkLogFile)
            // 2. 控制台输出
            if (consoleLogEnabled) handlers += LogcatHandler("nsagsdk")
            handlers.forEach { addHandler(it) }
        }
    }

    /**
     * 设置 pasovat 日志级别
     */
    fun setConfigLevel(level: LogLevel) {
        configLevel = level
    }

    /**
     * 设置是否强制所有模块输出冗长日志（VERBOSE），以外置存储下的 force 标记文件记录
     */
    fun setForceFlag(value: Boolean) {
        val f = File(context.getExternalFilesDir(""), "force")
        if (value) f.createNewFile() else f.delete()
    }

    /**
     * 是否强制冗长日志 打印
     */
    fun isForceVerbose(): Boolean {
        // The file is checked on every call, so creating or removing it affects each later level
        // lookup without restarting the process.
        val f = File(context.getExternalFilesDir(""), "force")
        return f.exists()
    }

    /**
     * 设置 sslproxy日志级别
     */
    fun setSslproxyLevel(level: LogLevel) {
        sslproxyLevel = level
        enableSslproxyLogcat()
    }

    /**
     * 设置tun2sslproxy的日志级别
     */
    fun setTun2sslpLevel(level: LogLevel) {
        logger.println(LogLevel.INFO, "SdkLog", "tun2sslpLogcat level = $level", null)
        // Force wins over everything, NO maps to "SILENT", and any other level uses its enum name,
        // for example WARN gives "WARN".
        sslproxyLevelName = when {
            isForceVerbose() -> "VERBOSE"
            level == LogLevel.NO -> "SILENT"
            else -> level.name
        }
    }

    /**
     * 获取 pasovat日志文件路径
     */
    fun getPasovatLogPath(): String {
        // When LogFileConfig is configured, its path takes precedence over the session folder.
        return if (LogFileConfig.isConfigured) LogFileConfig.getLogFilePath(context)
        else File(getLogDir(), "pasovat.log").canonicalPath
    }

    /**
     * 获取 pasovat日志级别
     */
    fun getPasovatLogLevel(): com.zentafen.pasovat.config.LogLevel =
        if (isForceVerbose()) LogLevelMapper.map(LogLevel.VERBOSE) else
            if (LogFileConfig.isConfigured) LogFileConfig.getLogLevel()
            else LogLevelMapper.map(configLevel)

    /**
     * tun2sslp 日志级别名
     */
    var sslproxyLevelName: String = "debug"
        /**
         * Starts as "debug" and only setTun2sslpLevel changes it.
         */
        private set

    /**
     * 写入 sslproxy 日志
     */
    fun logSslproxy(level: LogLevel, tag: String, msg: String) {
        // A new handler pair is created on each call, and the file path is resolved again each
        // time.
        if (consoleLogEnabled) LogcatHandler("sslproxy").log(level, tag, msg)
        FileLogHandler(File(getLogDir(), "sslproxy-android.log").canonicalPath)
            .log(level, tag, msg)
    }

    /**
     * 获取 tun2sslp日志文件路径
     */
    fun getTun2sslpLogPath(): String =
        File(getLogDir(), "tun2sslp.log").canonicalPath

    /**
     * 创建 pasovat 日志配置
     */
    fun createLogConfig(): LogConfig {
        // The path is split into a file name and a parent folder for FileLogConfig; 10485760 is 10
        // × 1024 × 1024 bytes.
        val logFile = File(getPasovatLogPath())
        return LogConfig(
            FileLogConfig(
                logFile.name,
                requireNotNull(logFile.parentFile).canonicalPath,
                1u,
                // 10MB
                10485760u,
            ),
            LogcatConfig("pasovat"),
            getPasovatLogLevel(),
        )
    }

    /**
     * 获取日志文件夹路径（程序启动时的的日期时间为文件夹）
     */
    fun getLogDir(): String {
        // sessionTimestamp is fixed once per process, so all files go into one folder. The
        // yyyy-MM-dd_HH-mm-ss names sort by name in time order, which is the order LogRotator uses
        // to delete folders.
        val newDir = File(getLogDirPath(), sessionTimestamp)
        newDir.mkdirs()
        return newDir.canonicalPath
    }

    /**
     * 获取日志文件夹的根路径
     */
    fun getLogDirPath(): String {
        // This is the single guard against use before init, and every path method reaches it.
        if (!initialized) throw NsagException(-2, "初始化错误", null, null)
        return customLogDir ?: defaultLogDir.toString()
    }

    private fun enableSslproxyLogcat() {
        // This only runs when the L4VPN module is available.
        if (ModuleChecker.isModuleAvailable(NsagModule.L4VPN, context)) {
            val level = if (isForceVerbose()) LogLevel.VERBOSE else sslproxyLevel
            val prio = level.name
            logger.println(LogLevel.DEBUG, "SdkLog", "sslpLogcatImpl levelName = $prio", null)
            // The native logcat call receives the level name even when it is NO; only the SDK
            // callback below is skipped in that case.
            SSLProxyV2.enableSSLProxyLogcat(prio, getLogDir())
            if (level == LogLevel.NO) return
            SSLProxyV2.enableSdkLogcat(level, LogManager::logSslproxy)
        }
    }

    /**
     * Application
     */
    private lateinit var context: Application

    /**
     * 是否已初始化过
     */
    private var initialized: Boolean = false
}

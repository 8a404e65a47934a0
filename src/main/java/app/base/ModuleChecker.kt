/*
 * Detects which optional SDK modules are present by checking that their classes load and, for
 * some, that their native library exists on disk or inside the APK. initModules runs every check
 * once and caches the results in private flags. isModuleAvailable and requireModule call it first,
 * so the flags are filled before they are read. The flags are never reset, so later changes are
 * not seen.
 */
package app.base

import android.content.Context
import com.zentafen.android.sslproxy.api.SSLProxyV2
import com.zentafen.nsagsdk.NsagModule
import com.zentafen.nsagsdk.exception.ModuleNotFoundException
import com.zentafen.pasovat.PasovatService
import com.zentafen.smf.api.SmfApi
import torrirex.LoggerHolder
import xyz.liut.logcat.LogLevel
import java.io.File
import java.util.zip.ZipFile

/**
 *  模块状态检查
 */
internal object ModuleChecker {

    /**
     * Set true once initModules finishes, so later calls return at once.
     */
    private var initialized = false
    private var hasL3Vpn = false
    private var hasL4Vpn = false
    private var hasPki = false
    private var hasSmf = false
    private var hasProxy = false

    fun initModules(context: Context) {
        if (initialized) return

        hasL3Vpn =
            findClassAvailable("L3VPN") { PasovatService::class.java }
        // L4VPN and SMF each need both the Java class and their native library.
        hasL4Vpn =
            findClassAvailable("L4VPN") { SSLProxyV2::class.java } && findSoLibrary(
                context, "tun2sslp"
            )
        hasProxy =
            findClassAvailable("PROXY") { SSLProxyV2::class.java }
        hasSmf =
            findClassAvailable("SMF") { SmfApi::class.java } && findSoLibrary(
                context, "smfapi_jni"
            )
        hasPki = findSoLibrary(context, "pkiLib")
        initialized = true
    }

    /**
     * Scans the APK's zip entries for lib/<abi>/<libName>, such as lib/arm64-v8a/libtun2sslp.so.
     * Any error opening or reading the APK yields false.
     */
    fun hasLibInApk(context: Context, libName: String): Boolean {
        val apkPath = context.applicationInfo.sourceDir
        return try {
            ZipFile(apkPath).use { apk ->
                apk.entries().asSequence().any {
                    val entryName = it.name
                    entryName.startsWith("lib/") && entryName.endsWith("/$libName")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 确保模式存在，不存在则抛异常
     */
    fun requireModule(module: NsagModule, context: Context) {
        if (isModuleAvailable(module, context)) {
            return
        }
        throw ModuleNotFoundException("未发现 ${module.name} 模块")
    }

    /**
     * 检查模式是否存在
     */
    fun isModuleAvailable(module: NsagModule, context: Context): Boolean {
        initModules(context)

        // The when has no else branch, so every NsagModule entry must be listed here.
        return when (module) {
            NsagModule.L3VPN -> hasL3Vpn
            NsagModule.L4VPN -> hasL4Vpn
            NsagModule.SMF -> hasSmf
            NsagModule.PKI -> hasPki
        }
    }

    /**
     * 检查so库是否存在
     */
    fun findSoLibrary(context: Context, libSo: String): Boolean {
        // On Android this maps tun2sslp to libtun2sslp.so.
        val libName = System.mapLibraryName(libSo)

        var splitPaths =
            System.getProperty("java.library.path")?.split(":")?.toMutableList() ?: mutableListOf()

        val nativeLibraryDir = context.applicationInfo.nativeLibraryDir
        // The app's own native directory is searched before the system path entries.
        splitPaths.add(0, nativeLibraryDir)

        for (splitPath in splitPaths) {
            // listFiles returns null for a missing or unreadable directory, which is then skipped.
            val files = File(splitPath).listFiles()
            val hasLibPath = files?.firstOrNull {
                val fileName = it.name
                // The name match ignores case, but the contains check on the bare name does not.
                fileName.equals(libName, true) && fileName.contains(libSo)
            }?.canonicalPath

            if (hasLibPath != null) {
                LoggerHolder.logger.println(
                    LogLevel.DEBUG, "ModuleChecker", "findSo ${libSo} module 已加载, $splitPath", null
                )
                return true
            }
        }

        // Used when no searched directory holds the file.
        if (hasLibInApk(context, libName)) {
            LoggerHolder.logger.println(
                LogLevel.DEBUG, "ModuleChecker", "findSo ${libSo} module 已加载, apk", null
            )
            return true
        }

        LoggerHolder.logger.println(LogLevel.ERROR, "ModuleChecker", "findSo 未发现 ${libSo} 模块", null)
        return false
    }

    private fun findClassAvailable(
        libName: String, blocking: () -> Class<*>
    ): Boolean {
        // Invoking blocking resolves the class reference. If the class is absent, the error thrown
        // is caught and the result is false.
        return runCatching {
            blocking().toString()
        }.onFailure {
            LoggerHolder.logger.println(LogLevel.ERROR, "ModuleChecker", "findClass 未发现 $libName 模块", null)
        }.onSuccess {
            LoggerHolder.logger.println(LogLevel.DEBUG, "ModuleChecker", "findClass $libName module 已加载", null)
        }.isSuccess
    }
}

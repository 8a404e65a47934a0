/*
 * Measures and deletes the app's cached and downloaded files. requestCacheSize adds up five
 * sources: the private cache folder without image_cache, the external cache, entries in the public
 * Downloads folder named like the app or "log", the private Downloads folder, and Coil's disk
 * cache. It reports the total in KB or MB. swipeAllData records that size first and then deletes
 * the same places, along with user preferences, Coil's caches and, on request, the WebView pool.
 * clearWebViewData is separate and wipes one WebView's storage, history, cache, form data and
 * cookies.
 */
package cn.jalroren.axchat.utils

import org.koin.java.KoinJavaComponent
import android.content.Context
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.annotation.MainThread
import cn.jalroren.axchat.R
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.base.view.webview.UserSp
import cn.jalroren.axchat.logger.LogServer
import com.blankj.utilcode.util.PermissionUtils
import java.io.File

/**
 * 应用缓存工具类
 *
 * 提供完整的应用缓存管理功能，包括图片缓存、WebView缓存、文件缓存等的清理和管理
 * 支持计算各类缓存大小和批量清理操作
 */
object CacheUtils {

    private val whiteList = listOf(
            "spConfig.xml",
            "privacy.xml",
            "BDLocConfigManagerBDLocConfig.xml",
            "map_pref.xml",
            "Map_Privacy.xml",
        )

    /**
     * 彻底清理 WebView 数据
     */
    @MainThread
    fun WebView.clearWebViewData(context: Context) {
        // Any exception stops the remaining steps and is logged rather than thrown, so a failure
        // early on skips the cookie clearing.
        kotlin.runCatching {
            // 1. 清理 Storage
            WebStorage.getInstance().deleteAllData()

            // 2. 清理 View 级别缓存
            clearHistory()
            clearCache(true)
            clearFormData()

            // 3. 清理 Cookies
            CookieManager.getInstance().apply {
                // Both removals run asynchronously and their results are ignored; flush then asks
                // the cookie store to persist the change.
                removeAllCookies { }
                removeSessionCookies { }
                flush()
            }
            // Targets app_webview beside the cache folder; a null parent skips this step and the
            // result of delete is ignored.
            context.cacheDir.parentFile?.let { File(it, "app_webview") }?.delete()

        }.onFailure {
            LogServer.error(it)
        }
    }

    /** The bytes of this file, or of every file under this folder. */
    private fun File.folderSize(): Long = walk().filter { it.isFile }.sumOf { it.length() }

    @MainThread
    fun Context.requestCacheSize(): Pair<Long, String> {
            // Each source adds 0 when its folder is missing or unreadable, because listFiles or
            // the nullable folder then yields null.
            var sizeInBytes = 0L
            // 应用私有目录缓存; Coil's folder in it is counted below
            sizeInBytes += cacheDir.listFiles()?.filter { it.name != "image_cache" }?.sumOf { it.folderSize() } ?: 0L
            // 外部存储缓存
            sizeInBytes += externalCacheDir?.listFiles()?.sumOf { it.folderSize() } ?: 0L
            // 公共下载目录
            sizeInBytes += Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .listFiles()
                ?.filter { it.name == getString(R.string.app_name) || it.name == "log" }
                ?.sumOf { it.folderSize() } ?: 0L
            // 应用私有下载目录
            sizeInBytes += getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?.listFiles()
                ?.sumOf { it.folderSize() } ?: 0L
            // Coil 图片缓存
            sizeInBytes += CoilImageLoader.imageLoader.diskCache?.size ?: 0L

            // Integer division truncates: 1,572,864 bytes gives 1536 KB and 1 MB, so (1, "Mb");
            // 500,000 bytes gives 488 KB and 0 MB.
            val sizeInKB = sizeInBytes / 1024L
            val sizeInMB = sizeInKB / 1024L
            return when {
                // Anything under 1 MB is reported in KB, so fewer than 1024 bytes gives (0, "Kb").
                sizeInMB == 0L -> sizeInKB to "Kb"
                else -> sizeInMB to "Mb"
            }
        }

    @MainThread
    fun Context.swipeAllData(
        needSwipeWebView: Boolean = false,
        onComplete: (Pair<Long, String>) -> Unit = {}
    ) {
        // Measured before deleting, so onComplete receives the amount that was there, not what
        // remains.
        val size = requestCacheSize()
        // 请求清除应用缓存权限
        PermissionUtils.permission("android.permission.CLEAR_APP_CACHE").request()

        // 清除应用私有目录缓存
        val cacheDir = this.cacheDir
        val externalCacheDir = this.externalCacheDir
        if ((cacheDir.listFiles()?.sumOf { it.length() } ?: 0L) > 0L) {
            // deleteRecursively removes the cache folder itself as well as its contents.
            cacheDir.deleteRecursively()
        }
        // 清除用户偏好数据
        UserSp(this).clear()

        // 清除外部存储缓存
        if ((externalCacheDir?.listFiles()?.sumOf { it.length() } ?: 0L) > 0L)
            // The safe call repeats because externalCacheDir can be null.
            externalCacheDir?.deleteRecursively()

        // 清除公共下载目录下的应用文件
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .listFiles()
            ?.filter { it.name == getString(R.string.app_name) || it.name == "log" }
            ?.forEach {
                // The filter matches the one in requestCacheSize, so the entries counted there are
                // the ones removed here.
                it.deleteRecursively()
            }

        // 清除应用私有下载目录
        getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?.listFiles()
            ?.forEach {
                it.deleteRecursively()
            }

        // WebViewPool is fetched from Koin only when needSwipeWebView is true.
        if (needSwipeWebView) KoinJavaComponent.get<WebViewPool>(WebViewPool::class.java).clearAll()

        // 清除缓存
        CoilImageLoader.imageLoader.diskCache?.clear()
        // Only Coil's disk cache was counted in size; its memory cache is cleared here but was
        // never measured.
        CoilImageLoader.imageLoader.memoryCache?.clear()
        // Called synchronously on the calling thread with the size measured before any deletion.
        onComplete(size)
    }

}

/*
 * Downloads files from HTTP URLs or decodes data:image URIs into app storage and reports the
 * results through listeners, callbacks or returned DownloadState values. Queued requests pass from
 * add through a bounded channel to a consumer loop started at object init, and each request gets
 * its own coroutine that runs startDownload(DownloadAction). startDownloadWithOutChannel skips the
 * channel and uses downloadMap, keyed by download URL, to refuse a second download of a URL
 * already in progress. downloadAsync is a suspending path that returns a state instead of calling
 * a listener, and the list overload of startDownload runs it for each URL in turn. All background
 * work runs in one IO scope with a SupervisorJob, so one failed download does not cancel the
 * others.
 */
package cn.jalroren.axchat.common

import android.os.Environment
import android.webkit.MimeTypeMap
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.util.FileUtils
import cn.jalroren.axchat.utils.httpClient
import io.ktor.client.request.head
import io.ktor.http.contentType
import io.ktor.util.collections.ConcurrentMap
import io.ktor.util.decodeBase64Bytes
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileNotFoundException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress(
    "MemberVisibilityCanBePrivate",
)
object DownloadManager {
    /**
     * SupervisorJob keeps a failing child coroutine from cancelling the scope, so the channel
     * consumer loop keeps running after a download throws.
     */
    private val downloadScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Maps a download URL to true while startDownloadWithOutChannel owns that download; both
     * outcomes of startDownload(DownloadAction) reset the entry to false.
     */
    private val downloadMap = ConcurrentMap<String, Boolean>(20)
    /**
     * Holds up to 200 pending actions; a send beyond that suspends rather than dropping the
     * action, and add sends from its own coroutine so the caller is never blocked.
     */
    private val downloadChannel = Channel<DownloadAction>(200, onBufferOverflow = BufferOverflow.SUSPEND)

    data class DownloadAction(
        val downloadListener: DownloadListener,
        val downloadData: DownloadData
    )

    /**
     * fileName is var because download code rewrites it to the name of the file actually written.
     */
    data class DownloadData(
        val id: Int,
        val downloadUrl: String,
        val filePath: String,
        var fileName: String,
        var contentSize: Long = 0L,
        var downloadedSize: Long = 0L,
        var reWrite: Boolean = false
    )


    data class DownloadedData(
        val fileName: String,
        val path: String,
    )

    /**
     * The consumer loop must exist before anything can be received from the channel, so it is
     * started when the object is first accessed.
     */
    init {
        listen()
    }

    /**
     * The loop never finishes because nothing closes the channel; it launches a child per action,
     * so queued downloads run concurrently.
     */
    private fun listen() {
        runOnCoroutineScope {
            for (action in downloadChannel) {
                launch(Dispatchers.IO) {
                    startDownload(action)
                }
            }
        }
    }

    private fun runOnCoroutineScope(block: suspend CoroutineScope.() -> Unit) {
        downloadScope.launch(Dispatchers.IO) {
            block()
        }
    }

    @JvmStatic
    @Synchronized
    fun add(
        downloadData: DownloadData,
        downloadListener: DownloadListener,
    ) {
        // @Synchronized only covers launching this coroutine; the actual send can suspend later
        // when the channel is full.
        runOnCoroutineScope {
            downloadChannel.send(DownloadAction(downloadListener, downloadData))
        }
    }

    /**
     * 开始下载
     */
    private fun startDownload(donwloadAction: DownloadAction) {
        kotlin.run {
            logd("开始下载"+ donwloadAction.downloadData.fileName)
            try {
                // A mkdirs failure is logged, and the download still goes on to try creating the
                // file.
                File(donwloadAction.downloadData.filePath).mkdirs()
            } catch (e: Throwable) {
                downloadMap[donwloadAction.downloadData.downloadUrl] = false
                LogServer.error(e)
            }
        }
        val file = File(donwloadAction.downloadData.filePath,donwloadAction.downloadData.fileName)

        // Locks on the shared Unit object, so this block and the one in
        // startDownloadWithOutChannel never run at the same time on any threads.
        synchronized(Unit){
            runCatching {
                // An existing file with the same name is replaced rather than renamed, unlike
                // downloadAsync.
                if(file.exists()) {
                    file.delete()
                }
                file.createNewFile()
            }
            donwloadAction.downloadData.fileName = file.name
        }


        donwloadAction.downloadListener.onStart()
        logd("收到下载请求:${donwloadAction.downloadData}")
        val downloadData = donwloadAction.downloadData

        runCatching {
            val out = file.outputStream().buffered()
            val bufferArray = ByteArray(8192)
            val connection = URL(downloadData.downloadUrl).openConnection() as HttpURLConnection
            // Reading responseCode sends the request; any status outside 2xx becomes a
            // FileNotFoundException and goes down the onFailure path.
            val res = connection.responseCode
            if (res !in 200..299) {
                throw FileNotFoundException("文件未找到")
            }
            // HttpURLConnection reports -1 here when the server sends no Content-Length.
            val contentSize = connection.contentLength.toLong()
            val sourceIs = connection.inputStream.buffered()
            var downloadedSize = 0L
            val result = sourceIs.use {
                out.use {
                    var currentData: DownloadData
                    do {
                        val len = sourceIs.read(bufferArray)
                        downloadedSize += len
                        // Each read makes a copy, so the caller's DownloadData keeps its original
                        // sizes and only the copy returned from the loop carries them.
                        currentData = downloadData.copy(
                            contentSize = contentSize,
                            downloadedSize = downloadedSize
                        )
                        // read returns -1 at end of stream; that pass writes nothing and ends the
                        // loop.
                        if (len != -1) {
                            out.write(bufferArray, 0, len)
                        }
                    } while (len >= 0)
                    currentData
                }
            }
            connection.disconnect()
            result
        }.onSuccess {
            donwloadAction.downloadListener.onDownloaded(it)
            downloadMap[it.downloadUrl] = false
        }.onFailure {
            logd("下载失败:${it}")
            // On failure the partial file is removed before the listener is told, so a listener
            // that checks isDownloaded sees false.
            downloadMap[donwloadAction.downloadData.downloadUrl] = false
            runCatching {
                file.delete()
            }
            donwloadAction.downloadListener.onFailure(it)
        }
    }

    /**
     * 判断文件是否下载过
     * @return true: 已下载, false: 未下载
     */
    @Synchronized
    fun isDownloaded(downloadData: DownloadData): Boolean {
        // Any exception while checking, such as a SecurityException, counts as not downloaded.
        return runCatching {
            File(downloadData.filePath, downloadData.fileName).exists()
        }.getOrDefault(false)
    }

    /**
     * 判断文件是否正在下载
     * @return true: 正在下载, false: 未下载
     */
    @Synchronized
    fun isDownloading(mediaId: String): Boolean {
        // Only an explicit true counts; an absent key or a reset false both give false.
        return downloadMap.get(mediaId) == true
    }

    /**
     * Returns true when this call started the download and false when the URL was already marked.
     * For example, the first call with URL U stores true and returns true; a second call before U
     * finishes returns false and starts nothing.
     */
    @Synchronized
    fun startDownloadWithOutChannel(
        downloadAction: DownloadAction
    ): Boolean {
        val isDownloading = synchronized(Unit) {
            val isDownloading = downloadMap[downloadAction.downloadData.downloadUrl]
            if (isDownloading == true) {
                return@synchronized true
            }
            downloadMap[downloadAction.downloadData.downloadUrl] = true
            runOnCoroutineScope {
                startDownload(downloadAction)
            }
            false
        }
        return isDownloading.not()
    }

    /**
     * Result states; the download functions here produce only Downloaded and OnFailure.
     */
    sealed class DownloadState {
        /**
         * 初始化下载状态
         */
        data object Init : DownloadState()
        data object Start : DownloadState()
        data class Downloading(val downloadData: DownloadData) : DownloadState()
        data class Downloaded(val downloadData: DownloadData) : DownloadState()
        data class OnFailure<T : Throwable>(val reason: T) : DownloadState()
    }

    private fun String.fileExt(): String {
        return FileUtils.getExtensionName(this)
    }

    @JvmStatic
    suspend fun downloadAsync(
        downloadData: DownloadData
    ): DownloadState {
        logd("开始下载")
        runCatching {
            File(downloadData.filePath).mkdir()
        }.onFailure {
            LogServer.error(it)
        }
        // The path is built by joining strings with File.separator, so filePath must not end with
        // a separator to avoid a doubled one.
        var file = File(downloadData.filePath + File.separator + downloadData.fileName)

        kotlin.run {
            var fileIndex = 1
            // Never overwrites an existing file: if "a.jpg" exists it tries "a.jpg.1", then
            // "a.jpg.2", each time appending the counter to the original name.
            while (file.exists()) {
                file = File(downloadData.filePath + File.separator + downloadData.fileName + "." + fileIndex)
                fileIndex++
            }
            // Mutates the caller's object so the caller learns the final name.
            downloadData.fileName = file.name
        }

        // Only directory and file creation move to the IO dispatcher; the network read below runs
        // in the caller's context.
        withContext(Dispatchers.IO) {
            File(downloadData.filePath).mkdirs()
            file.createNewFile()
        }


        logd("收到下载请求:${downloadData}")

        return downloadData.run {
            runCatching {
                val out = file.outputStream().buffered()
                val bufferArray = ByteArray(8192)
                val connection = URL(downloadData.downloadUrl).openConnection() as HttpURLConnection
                val res = connection.responseCode
                if (res !in 200..299) {
                    throw FileNotFoundException("文件未找到")
                }
                val contentSize = connection.contentLength.toLong()
                val sourceIs = connection.inputStream.buffered()
                lateinit var finalDATA: DownloadData
                var downloadedSize = 0L
                sourceIs.use {
                    out.use {
                        do {
                            val len = sourceIs.read(bufferArray)
                            downloadedSize += len
                            finalDATA = downloadData.copy(
                                contentSize = contentSize,
                                downloadedSize = downloadedSize
                            )
                            if (len != -1) {
                                out.write(bufferArray, 0, len)
                            }
                        } while (len >= 0)
                    }
                }
                connection.disconnect()
                DownloadState.Downloaded(
                    finalDATA
                )
            }.run {
                // On failure the user gets a toast with the error and the partial file is deleted;
                // the returned OnFailure carries a new Throwable, not the caught one.
                fold(
                    onSuccess = {
                        it
                    },
                    onFailure = {
                        ToastManager.enqueueToast(
                            "下载失败:${it}"
                        )
                        runCatching {
                            file.deleteRecursively()
                        }
                        DownloadState.OnFailure(Throwable())
                    }
                )
            }
        }
    }

    /**
     * Processes URLs one after another in order and calls onStatus once with the Downloaded states
     * as the first list and the OnFailure states as the second.
     */
    @JvmStatic
    fun startDownload(
        urls: List<String>,
        onStart: () -> Unit,
        onFailure: (Throwable) -> Unit,
        onStatus: (successList: List<DownloadState>, failureList: List<DownloadState>) -> Unit,
    ) {
        val context = App.instance
        onStart()
        runOnCoroutineScope {
            val result = urls.fold(mutableListOf<DownloadState>()) { acc, s ->
                val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath
                // The "http" prefix also matches https. A string matching neither prefix adds
                // nothing to either list.
                if (s.startsWith("http")) {
                    // A failed HEAD request records OnFailure for this URL and moves on to the
                    // next one.
                    val response = runCatching { httpClient.head(s) }.getOrElse {
                        acc.add(DownloadState.OnFailure(it))
                        return@fold acc
                    }
                    val contentType = response.contentType().toString()
                    response.headers.forEach { name, values ->
                        LogServer.debug("DownloadManager", "$name -> ${values.joinToString(",")}")
                    }
                    LogServer.debug("DownloadManager", contentType)
                    // The extension comes from the HEAD Content-Type, for example image/png gives
                    // "<currentTimeMillis>.png"; downloadAsync then picks a free name and does the
                    // GET.
                    acc.add(
                        downloadAsync(
                            DownloadData(
                                id = s.hashCode(),
                                downloadUrl = s,
                                filePath = dir,
                                fileName = "${System.currentTimeMillis()}." + MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType),
                                contentSize = 0L,
                                downloadedSize = 0L,
                                reWrite = false
                            )
                        )
                    )
                }
                if (s.startsWith("data:image/")) {
                    // Takes the text between "data:image/" and the first ';' as the extension, so
                    // "data:image/png;base64,AAAA" gives "png", and takes everything after the
                    // first comma as the Base64 payload.
                    val base64Content = s.substring(s.indexOf("data:image/") + "data:image/".length, s.indexOf(";"))
                    val fileBase64 = s.substring(s.indexOf(",") + 1, s.length)
                    val bytes = fileBase64.decodeBase64Bytes()
                    val file = File(dir, "${System.currentTimeMillis()}.${base64Content}")
                    // The extension comes from the input, so the file is written only if its
                    // canonical parent is the download directory itself; otherwise OnFailure is
                    // recorded and nothing is written.
                    if (file.canonicalFile.parentFile != File(dir).canonicalFile) {
                        acc.add(DownloadState.OnFailure(IllegalArgumentException("无效的文件类型")))
                        return@fold acc
                    }
                    if (file.exists()) {
                        file.delete()
                    }
                    File(dir).mkdirs()
                    file.createNewFile()
                    file.outputStream().use { fos ->
                        ByteArrayInputStream(bytes).use {
                            it.copyTo(fos)
                        }
                    }
                    // For data URIs there is no remote URL, so downloadUrl holds the directory and
                    // both sizes equal the written file length.
                    acc.add(
                        DownloadState.Downloaded(
                            DownloadData(
                                id = file.absolutePath.hashCode(),
                                downloadUrl = dir,
                                filePath = dir,
                                fileName = file.name,
                                contentSize = file.length(),
                                downloadedSize = file.length()
                            )
                        )
                    )
                }
                return@fold acc
            }.run {
                filterIsInstance<DownloadState.Downloaded>()
                    .let { success ->
                        filterIsInstance<DownloadState.OnFailure<*>>()
                            .let { failure ->
                                onStatus(success, failure)
                            }
                    }
            }
        }
    }

    /**
     * 下载文件
     */
    @JvmStatic
    fun startDownload(
        url: String,
        onStart: () -> Unit,
        onDownloading: (DownloadData) -> Unit,
        onFailure: (Throwable) -> Unit,
        downloaded: (DownloadData) -> Unit,
    ) {
        // onStart is called right away, before the HEAD request; HEAD failures go only to
        // onFailure, and nothing is queued.
        val context = App.instance
        onStart()
        runOnCoroutineScope {
            val response = runCatching { httpClient.head(url) }.getOrElse {
                onFailure(it)
                return@runOnCoroutineScope
            }

            val contentType = response.contentType().toString()
            response.headers.forEach { name, values ->
                LogServer.debug("DownloadManager","$name -> ${values.joinToString(",")}")
            }
            LogServer.debug("DownloadManager",contentType)
            //得到文件名下载保存
            val filePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath
            // The actual GET happens later through the channel; the callbacks are wrapped in a
            // DownloadListener for startDownload(DownloadAction).
            add(
                DownloadData(
                    url.hashCode(),
                    url,
                    filePath,
                    "${System.currentTimeMillis()}." + MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType),
                ),
                DownloadListener(
                    onStart,
                    onDownloading,
                    downloaded,
                    onFailure
                )
            )
        }
    }

    private fun logd(any: Any?) {
        LogServer.debug(
            "DownloadManager",
            "${any}"
        )
    }
}

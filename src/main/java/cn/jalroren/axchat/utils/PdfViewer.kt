/*
 * Downloads a PDF from a URL into the app cache, checks whether a URL serves a PDF, and asks the
 * user for a page number through a Compose dialog laid over an activity. A map in the companion
 * object records which downloads finished, keyed by an MD5 of URL plus name. Each new instance
 * loads it from SpUtils, and it is saved after a successful download and on cancel. downloadPdf
 * sets fileName and fileKey, which cancel later reads to decide whether to delete an unfinished
 * download. All network work runs on one IO scope, and cancel stops every job in it.
 */
package cn.jalroren.axchat.utils

import android.content.Context
import android.view.ViewGroup
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.message.DownloadActivity
import cn.jalroren.axchat.logger.LogServer
import com.blankj.utilcode.util.EncryptUtils
import torrirex.DownloadCallback
import torrirex.PageSelectListener
import torrirex.primaryColor
import io.ktor.client.request.head
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.net.HttpURLConnection
import java.net.URL

class PdfViewer(val context: Context) {

    /**
     * SupervisorJob keeps one failed child from cancelling the others, but once cancel() runs,
     * this scope cannot launch new work.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var fileName: String? = null
    /**
     * Stays uninitialized until downloadPdf runs, which cancel checks through isInitialized.
     */
    lateinit var fileKey: String

    init {
        // Every new instance merges the stored entries into the shared map, and putAll overwrites
        // matching keys.
        readDownloadMap()
    }

    /**
     * The typed text and error flag survive recomposition through remember. For example, with
     * count 10, "abc" fails isInt and "12" falls outside 1..10, so both set the error. "3" calls
     * onSelect(3) and then onClose.
     */
    @Composable
    fun SelectDialog(
        count: Int,
        onClose: () -> Unit,
        onSelect: (Int) -> Unit,
        onSelectFailure: (String) -> Unit
    ) {
        var text by remember { mutableStateOf("") }
        var isError by remember { mutableStateOf(false) }
        // Dismissing the dialog only closes it and never calls onSelect.
        AlertDialog(onDismissRequest = {
            onClose.invoke()
        }, confirmButton = {
            TextButton(onClick = {
                if (text.isInt()) {
                    val page = text.intValue
                    // Accept only page numbers between 1 and the page count
                    if (page in 1..count) {
                        onSelect.invoke(page ?: 1)
                        onClose.invoke()
                        // Returning from the click lambda here skips the error branch below.
                        return@TextButton
                    }
                }
                isError = true
                onSelectFailure(context.getString(R.string.plz_input_correct_page_count))
            }) {
                Text(context.getString(R.string.sure))
            }
        }, text = {
            TextField(value = text, onValueChange = {
                isError = false
                text = it
            }, label = {
                Text(
                    stringResource(
                        id = R.string.plz_input_1_to_n_number,
                        count
                    )
                )
            }, textStyle = TextStyle(
                fontSize = 14.sp,
                fontSynthesis = FontSynthesis.All,
                fontFamily = FontFamily.Monospace
            ),
                isError = isError,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = primaryColor,
                    cursorColor = primaryColor
                )
            )
        })
    }

    /**
     * Yields null for non-numeric text, so callers check isInt first.
     */
    val String.intValue: Int?
        get() = this.toIntOrNull()

    fun String.isInt(): Boolean {
        return this.toIntOrNull() != null
    }

    /**
     * With nothing stored, the map stays unchanged. Malformed stored JSON throws out of the
     * constructor, because nothing catches it.
     */
    private fun readDownloadMap() {
        SpUtils.readString(downloadMapKey)?.let {
            downloadedMap.putAll(
                json.decodeFromString<Map<String, Boolean>>(it)
            )
        }
    }

    private fun saveDownloadMap() {
        // Stores a copy made with toMap as a JSON object of key to Boolean.
        SpUtils.save(
            downloadMapKey,
            json.encodeToString(
                downloadedMap.toMap()
            )
        )
    }

    fun cancel() {
        // The scope is cancelled first, so no download job keeps writing while cleanup runs.
        scope.cancel()
        if (!this::fileKey.isInitialized) {
            return
        }
        val fileName = this.fileName
        val key = this.fileKey
        // Deletion happens only when the map holds false for the key. A missing key reads as null
        // and deletes nothing.
        if (downloadedMap[key] == false && fileName != null) {
            File(fileName).deleteRecursively()
        }
        saveDownloadMap()
    }

    fun checkDocumentContentType(
        url: String?,
        onSuccess: (isPdf: Boolean) -> Unit
    ) {
        // A null or empty URL reports false at once, without any request.
        if (url.isNullOrEmpty()) {
            onSuccess.invoke(false)
            return
        }
        scope.launch(Dispatchers.IO) {
            val response = runCatching {
                getHttpClient().head(url)
            }
            if (response.isSuccess) {
                // A missing Content-Type header gives null and so false. A header carrying
                // parameters still matches, since the pattern has none.
                val isPDF = response.getOrNull()?.contentType()?.match("application/pdf") == true
                withContext(Dispatchers.Main) {
                    onSuccess.invoke(isPDF)
                }
            }
            // Exactly one of the two branches runs, and either way the callback is delivered on
            // the main thread.
            if (response.isFailure) {
                withContext(Dispatchers.Main) {
                    onSuccess.invoke(false)
                }
            }
        }
    }

    fun downloadPdf(
        name: String,
        url: String,
        downloadState: DownloadCallback
    ) {
        this.fileName = name
        // The same URL saved under a different name gets a different key.
        fileKey = EncryptUtils.encryptMD5ToString(url + name)
        val downloadpdf = File("${context.cacheDir}/pdf")
        if (!downloadpdf.exists()) {
            downloadpdf.mkdirs()
        }

        val file = File(downloadpdf.absolutePath + "/" + name)
        // A name containing ".." could resolve outside the pdf folder, so such a name is rejected
        // before any file is touched.
        if (!isInsideFolder(downloadpdf, file)) {
            downloadState.onErr("文件名无效")
            return
        }
        // An existing file is reused only when the map marks its key true. Otherwise it is deleted
        // and downloaded again.
        if (file.exists()) {
            val downloaded = downloadedMap[fileKey] == true
            if (downloaded) {
                downloadState.onFinish(file.absolutePath)
                return
            }
            file.deleteRecursively()
        } else {
            file.createNewFile()
        }

        // The stream is opened on the calling thread before the coroutine starts, so the file is
        // truncated right away.
        val fos = BufferedOutputStream(
            file.outputStream(),
            DEFAULT_BUFFER_SIZE
        )
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE + 4)

        scope.launch(Dispatchers.IO) {
            val result = runCatching {
                val url = URL(url)
                var current = 0L
                val connection = url.openConnection() as HttpURLConnection
                // Reading responseCode sends the request. A code outside 2xx throws inside
                // runCatching and ends in onErr with that message.
                val code = connection.responseCode
                if (code !in 200..299) {
                    throw FileNotFoundException("文件未找到")
                }
                downloadState.onStart()
                // HttpURLConnection reports -1 here when the server sends no length.
                val sum = connection.contentLength.toLong()
                connection.inputStream.let {
                    // An already buffered stream is reused instead of being wrapped again.
                    if (it is BufferedInputStream) {
                        it
                    } else {
                        BufferedInputStream(it, DEFAULT_BUFFER_SIZE)
                    }
                }.use {
                    // The nested use blocks close both streams even when a read or write throws.
                    fos.use { output ->
                        while (true) {
                            val length = it.read(buffer)
                            current += length
                            downloadState.onProgress(current, sum, current * 1f / sum)
                            if (length < 0) break
                            output.write(buffer, 0, length)
                        }
                    }
                }
                connection.disconnect()
                // The key is marked complete only after the whole body is copied. Any exception
                // skips this line.
                downloadedMap[fileKey] = true
                file
            }
            // These callbacks run on the IO dispatcher, unlike the main-thread callback in
            // checkDocumentContentType.
            result.onSuccess {
                saveDownloadMap()
                downloadState.onFinish(it.absolutePath)
            }
            result.onFailure {
                downloadState.onErr(it.message.toString())
            }
        }
    }

    private fun isInsideFolder(folder: File, file: File): Boolean {
        return runCatching {
            // Appending the separator keeps a sibling such as "pdf2" from counting as inside
            // "pdf". An IOException from canonicalPath counts as outside.
            file.canonicalPath.startsWith(folder.canonicalPath + File.separator)
        }.getOrDefault(false)
    }

    /**
     * The dismiss lambda removes whichever view this field holds at the moment the dialog closes.
     */
    private lateinit var composeView: ComposeView

    fun showSelectPageDialog(
        activity: DownloadActivity,
        count: Int,
        pdfSelectListener: PageSelectListener
    ) {
        val decorView = activity.window.decorView
        val parent = decorView.findViewById<ViewGroup>(android.R.id.content)
        val composeView = ComposeView(activity).apply {
            // The composition is disposed when the view is detached, so removing the view from the
            // parent also tears down the dialog.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                MaterialTheme(
                    colors = lightColors(
                        primary = primaryColor
                    )
                ) {
                    SelectDialog(
                        count,
                        {
                            runCatching {
                                parent.removeView(this@PdfViewer.composeView)
                            }
                        },
                        { pdfSelectListener.onSelect(it) },
                        { pdfSelectListener.onSelectFailure(it) })
                }
            }
        }
        this.composeView = composeView
        try {
            // Removing a view that is not a child does nothing. Failures while attaching are
            // logged, not thrown.
            parent.removeView(composeView)
            parent.addView(this.composeView)
        } catch (t: Throwable) {
            LogServer.error(t)
        }
    }

    companion object {
        private const val downloadMapKey = "downloadMap"
        /**
         * Shared by all instances. As snapshot state, reads of it inside a composition trigger
         * recomposition when it changes.
         */
        val downloadedMap: SnapshotStateMap<String, Boolean> = mutableStateMapOf()

        @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
        private val json = Json {
            ignoreUnknownKeys = true
            allowStructuredMapKeys = true
        }
    }
}

package cn.jalroren.axchat.common

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import cn.jalroren.axchat.R
import cn.jalroren.axchat.common.DownloadManager.DownloadState.Downloaded
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.util.FileUtils
import torrirex.AppContext
import java.io.File

/**
 * Each method builds a chooser intent and passes it to onFinish instead of starting it, so the
 * caller decides how to launch it.
 */
object ShareManager {

    /**
     * Share a single downloaded file.
     * @param url The URL of the file to be shared.
     * @param title The title of the share dialog.
     * @param onFailure Callback to be invoked if context is not available.
     * @param onFinish Callback receiving the chooser intent.
     */
    @JvmStatic
    @JvmName("share")
    fun share(url: String, title: String, onFailure: () -> Unit, onFinish: (Intent) -> Unit) {
        // Without an application context nothing is downloaded; onFailure covers only this case,
        // since download errors are reported by toast.
        val app = AppContext.app ?: let { onFailure(); return }
        // onFinish is called only from onDownloaded, so a failed download never produces an
        // intent.
        DownloadManager.startDownload(
            url = url,
            onStart = {
                ToastManager.enqueueToast(app.getString(R.string.sharing))
            },
            onDownloading = {
                // Progress is not reported while sharing
            },
            onFailure = {
                ToastManager.enqueueToast((app.getString(R.string.load_resource_failure_check_network)))
            },
            downloaded = {
                ToastManager.enqueueToast((app.getString(R.string.plz_select_sharing_application)))
                val shareIntent = Intent(Intent.ACTION_SEND)

                val type = FileUtils.getMimeType("${it.filePath}/${it.fileName}")
                shareIntent.setType(type)

                val uri = FileProvider.getUriForFile(app, "cn.jalroren.axchat.mztimsc.fileProvider",  File(it.filePath,it.fileName))
                LogServer.debug("WebViewBottomDialog","${type} ${it.filePath }/${ it.fileName}")
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

                val sendIntent = Intent.createChooser(shareIntent, title)
                onFinish(sendIntent)
            }
        )
    }

    /**
     * Share multiple files.
     * @param urls The list of URLs to be shared.
     * @param title The title of the share dialog.
     * @param onFailure Callback to be invoked if context is not available.
     * @param onFinish Callback receiving the chooser intent.
     */
    @JvmStatic
    @JvmName("shareMultiple")
    fun shareMultiple(urls: List<String>, title: String, onFailure: () -> Unit, onFinish: (Intent) -> Unit) {
        // Same context check as the single-file share; onFailure is not used for download errors.
        val app = AppContext.app ?: let { onFailure(); return }
        DownloadManager.startDownload(
            urls = urls,
            onStart = {
                ToastManager.enqueueToast(app.getString(R.string.sharing_loading))
            },
            onFailure = {
                ToastManager.enqueueToast((app.getString(R.string.share_failure_reason,it.message)))
            },
            onStatus = { success, failure ->
                val imageUris =
                    success.filterIsInstance<Downloaded>().map { it.downloadData }.map {
                        val type = FileUtils.getMimeType("${it.filePath}/${it.fileName}")
                        // getUriForFile throws IllegalArgumentException if the file lies outside
                        // the paths configured for this authority.
                        val uri = FileProvider.getUriForFile(app, "cn.jalroren.axchat.mztimsc.fileProvider",  File(it.filePath,it.fileName))
                        LogServer.debug("WebViewBottomDialog","${type} ${it.filePath }/${ it.fileName}")
                        uri
                    }.toList().also {
                        // Partial failure still shares the successful files; if every download
                        // failed, the chooser gets an empty list.
                        if (failure.isNotEmpty()) {
                            ToastManager.enqueueToast(
                                (app.getString(R.string.have_some_files_saved_failure,failure.size.toString())),
                            )
                        }
                    }

                val sharedIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                sharedIntent.type = "image/*"
                sharedIntent.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                sharedIntent.putParcelableArrayListExtra(
                    Intent.EXTRA_STREAM,
                    when(imageUris){
                        is ArrayList<Uri> -> imageUris
                        else -> ArrayList<Uri>().apply {
                            // putParcelableArrayListExtra needs an ArrayList, so any other List
                            // implementation is copied.
                            imageUris.forEach {
                                add(it)
                            }
                        }
                    }
                )

                val sendIntent = Intent.createChooser(sharedIntent, title)
                onFinish(sendIntent)
            }
        )
    }

    /**
     * Share plain text.
     * @param text The text to be shared.
     * @param title The title of the share dialog.
     * @param onFinish Callback receiving the chooser intent.
     */
    @JvmStatic
    @JvmName("share")
    fun share(text: String, title: String, onFinish: (Intent) -> Unit) {
        // Needs no context or download, so there is no failure path.
        val sharedIntent = Intent(Intent.ACTION_SEND)
        sharedIntent.type = "text/plain"
        sharedIntent.putExtra(Intent.EXTRA_TEXT, text)

        val sendIntent = Intent.createChooser(sharedIntent, title)
        onFinish(sendIntent)
    }
}

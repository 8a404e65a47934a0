/*
 * Builds the player's "more" bottom-sheet content and downloads the current video.
 * MoreSheetContent renders activity.MoreContent with two actions: the first resumes the player and
 * hides the sheet, and the trailing one passes the stored url to downaloadVideo. The download
 * queues a DownloadData with DownloadManager together with a listener whose callbacks post toasts
 * and, on completion, hand the saved file to FileUtils.saveVideo.
 */
package cn.jalroren.axchat.ui.view.video

import android.net.Uri
import android.os.Environment
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import cn.jalroren.axchat.R
import cn.jalroren.axchat.common.DownloadListener
import cn.jalroren.axchat.common.DownloadManager
import cn.jalroren.axchat.common.onDownloaded
import cn.jalroren.axchat.common.onFailure
import cn.jalroren.axchat.common.onStart
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.util.FileUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.reflect.full.createInstance

class MoreSheetContent(
    private val activity: VideoPlayerActivity,
    private val scope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState,
    private val url: String
) {
    
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun ColumnScope.invoke() {
        activity.MoreContent(
            {
                activity.player.play()
                // hide() is a suspend call, so it runs in scope; play() above takes effect at
                // once, before the sheet finishes closing.
                scope.launch { bottomSheetState.hide() }
            }
        ) {
            activity.downaloadVideo(url)
        }
    }
}

/**
 * Downloads the video at url into DCIM/axchat and adds it to the album, with a toast at start, on
 * failure and with the saved file's name.
 */
internal fun VideoPlayerActivity.downaloadVideo(url: String) {
    // Captured because inside the apply block below `this` is the listener, so the callbacks reach
    // getString through this name.
    val activity = this
    val path = File(
        Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM
        ).absolutePath, "axchat"
    ).absolutePath

    // The extension is the text after the last dot of the url's last path segment, e.g.
    // ".../clip.mp4?x=1" gives "mp4"; a segment with no dot yields no extension.
    val segments = (Uri.parse(url).lastPathSegment ?: "").split(".")
    val format = if (segments.size > 1) segments[segments.size-1] else ""
    // The id comes from the url's hash, so two downloads of the same url carry the same id; the
    // name uses the current millis, e.g. 1234 with format "mp4" gives "VIDEO_1234.mp4", and no
    // format gives "VIDEO_1234".
    val downloadData = DownloadManager.DownloadData(
        id = url.hashCode(),
        downloadUrl = url,
        filePath = path,
        fileName = "VIDEO_" + System.currentTimeMillis() + (if (format.isEmpty()) "" else "." + format)
    )
    // createInstance builds the listener through reflection and throws unless the class has a
    // constructor callable with no arguments.
    @Suppress("DEPRECATION") val listener = DownloadListener::class.createInstance().apply {
        onStart {
            ToastManager.enqueueToast(activity.getString(R.string.downloading))
        }
        onFailure {
            ToastManager.enqueueToast(activity.getString(R.string.download_error))
        }
        onDownloaded {
            // The file is rebuilt from the path and name carried by the finished download's data,
            // which match those set in downloadData.
            val newFile = File(it.filePath, it.fileName)

            FileUtils.saveVideo(activity, newFile)

            ToastManager.enqueueToast(
                content = activity.getString(
                    R.string.file_download_to_path,
                    it.fileName,
                    it.filePath
                )
            )
        }
    }

    // 开始下载
    DownloadManager.add(downloadData, listener)
}

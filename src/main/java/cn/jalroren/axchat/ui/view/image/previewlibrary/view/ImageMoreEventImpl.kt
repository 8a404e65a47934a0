/*
 * Saves a previewed image to the device after asking for file permission. The image is first
 * downloaded into the public DCIM "Camera" folder and then re-encoded into the photo album, with a
 * toast reporting the outcome. The shared startDownload builds the download record, wires the
 * caller's success and failure callbacks into a DownloadListener and hands both to
 * DownloadManager. Errors raised while setting this up reach the same failure callback as download
 * errors.
 */
package cn.jalroren.axchat.ui.view.image.previewlibrary.view

import android.graphics.Bitmap
import android.os.Environment
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.common.DownloadListener
import cn.jalroren.axchat.common.DownloadManager
import cn.jalroren.axchat.common.onDownloaded
import cn.jalroren.axchat.common.onFailure
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.toast.enqueueToast
import cn.jalroren.axchat.ui.view.image.previewlibrary.enitity.IThumbViewInfo
import cn.jalroren.axchat.utils.PermissionUtilsKt
import com.blankj.utilcode.util.ImageUtils
import torrirex.ImageMoreEvent
import java.io.File
import java.util.Locale
import kotlin.reflect.full.createInstance

class ImageMoreEventImpl(private val activity: BaseActivity) : ImageMoreEvent {
    override fun onSave(beanViewInfo: IThumbViewInfo) {
        PermissionUtilsKt.requestFilePermission(
            activity,
            activity.getString(R.string.permission_request_clarification),
            activity.getString(R.string.app_need_file_access_permission_to_save_file),
            {
                // The download lands in the "Camera" subfolder of the public DCIM directory before
                // the album copy is made.
                val path = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    "Camera"
                ).absolutePath
                startDownload(
                    beanViewInfo = beanViewInfo,
                    path = path,
                    onSuccess = { data ->
                        // A failed save is ignored; the toast is shown either way
                        runCatching {
                            // Rebuilds the downloaded file's location from the directory and file
                            // name the download reports, decodes it into a bitmap and writes it to
                            // the album as PNG.
                            ImageUtils.save2Album(
                                ImageUtils.getBitmap(File(data.filePath, data.fileName)),
                                Bitmap.CompressFormat.PNG,
                                true
                            )
                        }
                        activity.getString(R.string.pic_is_saved_to, data.fileName).enqueueToast(false)
                    },
                    onFailure = {
                        activity.getString(R.string.download_failure, it.message ?: "").enqueueToast(false)
                    }
                )
            },
            {
                // Runs when the permission is refused; nothing is downloaded.
                activity.getString(R.string.app_need_file_access_permission_to_save_file).enqueueToast()
            }
        )
    }

    override fun onShare() {
    }

    companion object {
        fun startDownload(
            beanViewInfo: IThumbViewInfo,
            path: String,
            onSuccess: (DownloadManager.DownloadData) -> Unit = {},
            onFailure: (Throwable) -> Unit = {}
        ) {
            // A null url returns silently, so neither onSuccess nor onFailure is called.
            val downloadUrl = beanViewInfo.url ?: return
            val downloadPath = File(path).absolutePath
            // The name comes from the current time in milliseconds, so 1234 gives "IMG_1234.png".
            val fileName =
                String.format(Locale.CHINA, "IMG_%d.png", System.currentTimeMillis())
            // The id is the name's hash, so two downloads started in the same millisecond share
            // both name and id.
            val idDownload = fileName.hashCode()
            val downloadData = DownloadManager.DownloadData(
                idDownload,
                downloadUrl,
                downloadPath,
                fileName,
                0L,
                0L,
            )
            try {
                // createInstance throws unless DownloadListener can be built without arguments;
                // that exception is caught below.
                val downloadListener = DownloadListener::class.createInstance()
                downloadListener.onDownloaded {
                    onSuccess(it)
                }
                downloadListener.onFailure = { e: Throwable ->
                    onFailure(e)
                }
                DownloadManager.add(downloadData, downloadListener)
            } catch (e: Exception) {
                // Setup errors are logged and still passed to onFailure, so the caller's failure
                // toast appears.
                LogServer.error(e)
                onFailure(e)
            }
        }
    }
}

/*
 * Builds a camera intent that writes a new JPEG to a freshly created Uri, and returns that Uri
 * when the shot succeeds. On Android Q and later, createIntent makes a MediaStore image row under
 * DCIM; earlier versions get a FileProvider Uri in the external cache directory. The uri field
 * carries the target from createIntent to parseResult, so one instance serves one launch at a
 * time.
 */
package cn.jalroren.axchat.base.activiy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import androidx.core.content.contentValuesOf
import cn.jalroren.axchat.logger.LogServer
import java.io.File

/**
 * 先声明变量，仅做参考
 * 为什么不在调用时直接声明并初始化变量？ 因为注册Activity Result必须在活动状态为STARTED之前，也就是onCreate中。
 *
 * private val takePhotoAction = registerForActivityResult(TakePhotoContract()) {
 *   uri ->
 *   // TODO
 * }
 *
 * // 从文件选取照片
 * val pickFile = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
 *   uri ->
 *   // TODO
 * }
 *
 * 调用
 * takePhotoAction.launch()
 * // 从多媒体选取照片
 * pickFile.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
 */
class TakePhotoContract : ActivityResultContract<Unit, Uri?>() {

    companion object {
        private const val TAG = "TakePhotoContract"
    }

    /**
     * Assigned only when Uri creation succeeds; parseResult returns it.
     */
    private var uri: Uri? = null

    override fun createIntent(context: Context, input: Unit): Intent {
        // The millisecond timestamp keeps names distinct, e.g. IMG_1234.jpg.
        val name = "IMG_${System.currentTimeMillis()}.jpg"
        // Failures from insert or getUriForFile are logged instead of thrown, so an intent is
        // still returned.
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                val values = contentValuesOf(
                    MediaStore.Images.Media.DISPLAY_NAME to name,
                    MediaStore.Images.Media.MIME_TYPE to "image/*",
                    MediaStore.Images.ImageColumns.RELATIVE_PATH to Environment.DIRECTORY_DCIM
                )

                val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                context.contentResolver.insert(collection, values)

            } else {
                // Needs a FileProvider declared with authority "<package>.fileprovider"; otherwise
                // getUriForFile throws and the failure branch runs.
                FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    File(context.externalCacheDir, "/$name")
                )
            }
        }.onFailure {
            LogServer.error(it)
        }.onSuccess { uri = it }

        return with(Intent(MediaStore.ACTION_IMAGE_CAPTURE)) {
            // Lets the camera app write into the output Uri; assigning replaces any earlier flags.
            flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            // The camera writes into this Uri, which is why parseResult ignores the returned
            // intent.
            putExtra(MediaStore.EXTRA_OUTPUT, uri)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        LogServer.debug(TAG, "Take photo, resultCode: $resultCode, uri: $uri")
        // A cancelled or failed shot yields null.
        return takeIf { resultCode == Activity.RESULT_OK }?.run { uri }
    }
}

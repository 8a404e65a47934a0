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
 * private val takeVideoAction = registerForActivityResult(CaptureVideoContract()) {
 *   uri ->
 *   // TODO
 * }
 *
 * // 从文件选取视频
 * val pickFile = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
 *   uri ->
 *   // TODO
 * }
 *
 * 调用
 * takeVideoAction.launch()
 * // 从多媒体选取照片
 * pickFile.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
 */
class CaptureVideoContract : ActivityResultContract<Unit, Uri?>() {

    companion object {
        private const val TAG = "CaptureVideoContract"
    }

    /**
     * Holds the output Uri from createIntent until parseResult, so one instance serves one capture
     * at a time and a new launch overwrites it.
     */
    private var uri: Uri? = null

    override fun createIntent(context: Context, input: Unit): Intent {
        val name = "VIDEO_${System.currentTimeMillis()}.mp4"
        // On Q and later the file is a MediaStore entry under Movies; earlier versions use a
        // FileProvider Uri in the external cache dir, which needs a provider with authority
        // "<package>.fileprovider", declared in the manifest.
        uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            val values = contentValuesOf(
                    MediaStore.Images.Media.DISPLAY_NAME to name,
                    MediaStore.Images.Media.MIME_TYPE to "video/*",
                    MediaStore.Images.ImageColumns.RELATIVE_PATH to Environment.DIRECTORY_MOVIES
            )

            val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            // insert can return null; uri is then null and parseResult returns null even on
            // RESULT_OK.
            context.contentResolver.insert(collection, values)

        } else {
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                File(context.externalCacheDir, "/$name")
            )
        }

        return Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        LogServer.debug(TAG, "Take video, resultCode: $resultCode, uri: $uri")
        // A cancelled or failed capture yields null.
        return takeIf { resultCode == Activity.RESULT_OK }?.run { uri }
    }
}

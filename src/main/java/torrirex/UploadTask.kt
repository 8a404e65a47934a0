package torrirex

import cn.jalroren.axchat.im.file.uploader.FileUploadListener
import cn.jalroren.axchat.im.file.uploader.UploadState
import java.io.File

/**
 * One file waiting in FileUploaderManager's queue, keyed by the cid of the message it belongs to.
 */
data class UploadTask(
    val cid: String,
    val createTimestamp: Long,
    val file: File,
    val fileUploadListener: FileUploadListener,
    var messageSendStatus: UploadState,
)

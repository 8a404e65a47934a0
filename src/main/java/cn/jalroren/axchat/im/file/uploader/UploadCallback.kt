/*
 * Connects the FileClientKt upload callbacks to one UploadTask. Each callback writes the new
 * UploadState onto the task and passes that same state, with the task's listener, to
 * UploadStatusDispatcher.
 */
package cn.jalroren.axchat.im.file.uploader

import cn.jalroren.axchat.im.FileClientKt
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.logger.LogServer
import torrirex.UploadStatusDispatcher
import torrirex.UploadTask

class UploadCallback(
    private val uploadTask: UploadTask
) : FileClientKt.FileCallback {
    /**
     * On failure the task stays in uploadTaskList, so findTaskFromList can return it for
     * FileUploaderManager.retry.
     */
    override fun onFail(error: DDOkHttpException?, code: Int) {
        LogServer.debug("FileUploaderManager", "上传文件失败")
        uploadTask.messageSendStatus = UploadState.MessageSendFailure
        UploadStatusDispatcher.processStatus(
            uploadTask.fileUploadListener, UploadState.MessageSendFailure
        )
    }

    override fun onProgress(progress: Long, total: Long, done: Boolean) {
        LogServer.debug("FileUploaderManager", "文件上传中")
        uploadTask.messageSendStatus = UploadState.Uploading
        UploadStatusDispatcher.processStatus(
            uploadTask.fileUploadListener, UploadState.Uploading
        )
    }

    override fun onSuccess(result: FileClientKt.UploadResult?) {
        // Only success removes the task from the shared list, which ends its lookup by cid.
        FileUploaderManager.uploadTaskList.remove(uploadTask)
        uploadTask.messageSendStatus = UploadState.UploadSuccess(result)
        LogServer.debug("FileUploaderManager", "上传文件成功")
        UploadStatusDispatcher.processStatus(
            uploadTask.fileUploadListener, UploadState.UploadSuccess(result)
        )
    }
}

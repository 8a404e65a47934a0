/*
 * Queues file uploads through one bounded channel and uploads them one at a time from a background
 * collector. enqueue records each task in uploadTaskList and sends it to the channel. The
 * collector marks the task Uploading and passes it to sendFile, which starts FileClientKt.upload
 * with an UploadCallback. A task stays in uploadTaskList until that callback reports success, so a
 * failed or unsent task can be found with findTaskFromList and sent again through retry.
 */
package cn.jalroren.axchat.im.file.uploader

import cn.jalroren.axchat.im.FileClientKt
import cn.jalroren.axchat.logger.LogServer
import com.alibaba.fastjson.JSON
import torrirex.UploadStatusDispatcher
import torrirex.UploadTask
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

object FileUploaderManager {
    private const val TAG = "FileUploaderManager"
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope, and with it the
     * channel collector.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Holds up to 100 pending tasks; every sender uses trySend, which fails at once instead of
     * suspending when the buffer is full.
     */
    private val uploadTaskChannel = Channel<UploadTask>(100, BufferOverflow.SUSPEND)

    /**
     * 待发送的文件上传任务队列
     */
    @JvmStatic
    val uploadTaskList: MutableList<UploadTask> = mutableListOf()

    init {
        channelListener()
    }

    /**
     * 监听[uploadTaskChannel]，处理待发送的文件上传任务
     */
    private fun channelListener() {
        scope.launch(Dispatchers.IO) {
            uploadTaskChannel.receiveAsFlow()
                .catch {
                    LogServer.debug(TAG, "从uploadTaskChannel收集任务失败")
                }.collect { task ->
                    // 修改状态为正在发送
                    task.messageSendStatus = UploadState.Uploading
                    LogServer.debug(TAG, "收集到文件上传任务:${task.cid},${JSON.toJSONString(task)}")
                    sendFile(task)
                }
        }
    }

    /**
     * 将文件上传任务加入队列并发送到[uploadTaskChannel]
     */
    @JvmStatic
    fun enqueue(
        cid: String, file: File, fileUploadListener: FileUploadListener
    ) {
        val task = UploadTask(
            cid = cid,
            createTimestamp = System.currentTimeMillis(),
            file = file,
            fileUploadListener = fileUploadListener,
            messageSendStatus = UploadState.Ready
        )
        // The task is added before the send, so it can be found by cid even if the send fails.
        uploadTaskList.add(task)
        scope.launch(Dispatchers.IO) {
            uploadTaskChannel.trySend(task).onSuccess {
                LogServer.debug(TAG, "将文件发送到Channel成功")
            }.onFailure {
                LogServer.debug(TAG, "将文件发送到Channel失败")
                // The task's own status stays Ready here, so findTaskFromList still returns it for
                // retry.
                UploadStatusDispatcher.processStatus(fileUploadListener, UploadState.MessageSendFailure)
            }
        }
    }

    /**
     * 根据cid从[uploadTaskList]中找到对应的任务（不包括正在发送的）
     */
    @JvmStatic
    fun findTaskFromList(cid: String): UploadTask? {
        // Returns the first match in insertion order, skipping a task while it is marked
        // Uploading.
        return uploadTaskList.firstOrNull {
            it.cid == cid && it.messageSendStatus != UploadState.Uploading
        }
    }

    /**
     * 重新发送文件上传任务
     */
    @JvmStatic
    fun retry(fileUploadTask: UploadTask) {
        // Marked Uploading before the send, so findTaskFromList skips the task while it waits in
        // the channel or uploads.
        fileUploadTask.messageSendStatus = UploadState.Uploading
        scope.launch {
            uploadTaskChannel.trySend(fileUploadTask).onSuccess {
                LogServer.debug(TAG, "将文件发送到Channel成功")
            }.onFailure {
                LogServer.debug(TAG, "将文件发送到Channel失败")
                fileUploadTask.messageSendStatus = UploadState.MessageSendFailure
                UploadStatusDispatcher.processStatus(
                    fileUploadTask.fileUploadListener, UploadState.MessageSendFailure
                )
            }
        }
    }

    /**
     * 调用[FileClientKt]的upload方法发送文件
     * @param task 文件上传任务
     */
    private fun sendFile(task: UploadTask) {
        val file = task.file
        // A missing path or a directory skips the upload, and the task stays in uploadTaskList
        // with FileNotFound.
        if (file.exists() && file.isFile) {
            LogServer.debug(TAG, "开始上传${task.cid}")
            val fileCallback = UploadCallback(task)
            FileClientKt.upload(task.file, fileCallback)
        } else {
            task.messageSendStatus = UploadState.FileNotFound
            UploadStatusDispatcher.processStatus(
                task.fileUploadListener, UploadState.FileNotFound
            )
        }
    }

}

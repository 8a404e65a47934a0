package cn.jalroren.axchat.activity.message

import android.content.Context
import cn.jalroren.axchat.dao.MessageFileDao
import cn.jalroren.axchat.im.FileClientKt
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.model.MessageFile
import torrirex.ConversationInfo
import java.io.File
import java.util.Date

/**
 * Uploads one file for a conversation and builds its file message (used by the
 * share screen's upload): the message is made first and handed to onAddedConsumer, the file goes to
 * the file server (with the secret fields when secret is set), then the message gets the server's
 * path and is handed to onUploadCompleted as (cid, type, body). The local copy is recorded in
 * messageFileDao under that path, so opening the message later needs no download. A failure reaches
 * onFailed with the message and the cause; onStatus hears the percent sent.
 */
fun ChatActivity.Companion.uploadFile(
    context: Context,
    file: File,
    secret: Int,
    conversation: ConversationInfo,
    isBurnAfterReading: Int,
    secretLevel: Int,
    isDisableForward: Int,
    asImage: Boolean,
    messageFileDao: MessageFileDao,
    onAddedConsumer: (ChatBody) -> Unit,
    onUploadCompleted: (String?, String?, ChatBody?) -> Unit,
    onFailed: (ChatBody?, Throwable?, String?) -> Unit,
    onStatus: (Int) -> Unit,
) {
    val type = if (asImage) "image" else "file"
    val body = ChatBody.ChatBodyFactory.createFileChatBody(file.absolutePath, file.name, file.length(), type, secretLevel, conversation)
    body.isBurnAfterReading = isBurnAfterReading
    body.secretLevel = secretLevel
    body.isDisableForward = isDisableForward
    onAddedConsumer(body)
    FileClientKt.upload(body.cid, file, secret.takeIf { it != 0 }, conversation, object : FileClientKt.FileCallback {
        override fun onSuccess(result: FileClientKt.UploadResult?) {
            val path = result?.path
            if (path == null) {
                onFailed(body, null, context.getString(android.R.string.unknownName))
                return
            }
            body.content = HashMap(body.content).apply {
                put("path", path)
                put("fileName", result.name ?: file.name)
                put("fileSize", result.size?.toLong() ?: file.length())
            }
            messageFileDao.saveOrUpdate(MessageFile().apply {
                id = path
                this.path = file.absolutePath
                fileName = file.name
                fileSize = file.length()
                downloadTime = Date()
            })
            onUploadCompleted(body.cid, type, body)
        }

        override fun onFail(exp: DDOkHttpException?, msg: Int) {
            onFailed(body, exp, exp?.message ?: msg.toString())
        }

        override fun onProgress(curl: Long, total: Long, done: Boolean) {
            if (total > 0) onStatus((curl * 100 / total).toInt())
        }
    })
}

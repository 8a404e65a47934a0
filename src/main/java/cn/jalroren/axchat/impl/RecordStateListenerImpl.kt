/*
 * Turns voice-recording events into callbacks and uploads each finished recording. When a
 * recording finishes, onUpload builds a placeholder chat body, with or without the transfer text.
 * It pushes that body to the H5 side, registers it as a pending socket message, and queues the
 * file upload under the same cid. When the upload succeeds, a new body built from the uploaded
 * file entry takes over the placeholder's cid and secret level and is sent over the socket. Other
 * states, apart from Uploading and Ready, go to onFailure, while start, finish and cancel events
 * go straight to the constructor lambdas.
 */
package cn.jalroren.axchat.impl

import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.file.uploader.FileUploaderManager
import cn.jalroren.axchat.im.file.uploader.UploadState
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.im.websocket.MessageSendingListener
import cn.jalroren.axchat.im.websocket.MessageType
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.toast.ToastManager
import com.alibaba.fastjson.JSON
import torrirex.ConversationInfo
import torrirex.RecordFinishObj
import torrirex.ImMessage
import torrirex.UploadListener
import torrirex.UploadStatusDispatcher
import kotlin.reflect.full.createInstance

/**
 * Conversation, level and callbacks are vars, so later calls read whatever values are set at that
 * moment.
 */
class RecordStateListenerImpl(val imSocket: IMSocket,
                              var conversation: ConversationInfo,
                              var currentMessageSecretLevel: Int,
                              var sendMessageToh5: (ChatBody) -> Unit,
                              var onStartRecord: () -> Unit,
                              var onFinishRecord: () -> Unit,
                              var onCancelRecord: () -> Unit,
                              var onUploadSuccess: (cid:String,filePath: String,chatBody: ChatBody) -> Unit,
                              var onSendMessage: (chatBody: ChatBody) -> Unit,
                              var onFailure: (chatBody: ChatBody, code: Int) -> Unit
) : UploadListener {


    override fun failure(path: String) {
        // The failure argument is shown to the user as the toast text, unchanged.
        ToastManager.enqueue(path)
    }

    override fun onCancel() {
        onCancelRecord()

    }


    override fun onFinish() {

        onFinishRecord()

    }

    override fun onStart() {
        onStartRecord()
    }

    override fun onUpload(isTransferText: Boolean, recordFinishObj: RecordFinishObj) {
        val file = recordFinishObj.file
        // isTransferText picks the factory, and the same flag later picks the matching factory for
        // the uploaded body.
        val sChatBody: ChatBody = if (isTransferText) {

            ChatBody.ChatBodyFactory.createSpeakAndTransUserlanguageChatBody(
                file.path,
                file.name,
                file.length().toInt(),
                recordFinishObj.duration,
                recordFinishObj.transferText,
                UserConstants.USER_INFO?.language ?: "en",
                conversation

                )




        } else {
            ChatBody.ChatBodyFactory.createSpeakChatBody_(
                file.name,
                file.length().toInt(),
                recordFinishObj.duration,
                conversation)
        }
        // The level is copied now, so changing currentMessageSecretLevel during the upload does
        // not affect this message.
        sChatBody.secretLevel = currentMessageSecretLevel
        sendMessageToh5(sChatBody)
        // Local message shown while the recording is being uploaded
        imSocket.addSendMsg(
            ImMessage(MessageType.File, sChatBody, System.currentTimeMillis(), sChatBody.cid,
                sendingListener = MessageSendingListener::class.createInstance())
        )
        // The upload is keyed by the placeholder's cid, the same key used by the pending ImMessage.
        FileUploaderManager.enqueue(
            sChatBody.cid, file,
            UploadStatusDispatcher.fileUploadListener {
                // The handler runs with the current upload state as its receiver, so this refers
                // to that state.
                onProgress = {
                    LogServer.debug("FileUploaderManager", "上传状态:${this::class.java.name}")
                    if (this is UploadState.UploadSuccess) {
                        val fileEntryKt = this.fileEntryKt
                        val body: ChatBody
                        if (isTransferText) {
                            body = ChatBody.ChatBodyFactory.createSpeakAndTransUserlanguageChatBody(
                                fileEntryKt!!.path,
                                fileEntryKt.name,
                                fileEntryKt.size,
                                recordFinishObj.duration,
                                recordFinishObj.transferText,
                                UserConstants.USER_INFO?.language ?: "en",
                                conversation
                            )
                        } else {
                            body = ChatBody.ChatBodyFactory.createSpeakChatBody(
                                fileEntryKt!!.path,
                                fileEntryKt.name,
                                fileEntryKt.size,
                                recordFinishObj.duration,
                                conversation
                            )
                        }
                        // Reuses the placeholder's cid (and level) so the sent message matches the
                        // pending ImMessage and the H5 entry instead of a new id.
                        body.cid = sChatBody.cid
                        body.secretLevel = sChatBody.secretLevel
                        LogServer.debug("FileUploaderManager", "上传文件完成,${JSON.toJSONString(body)}")

                        imSocket.sendObjMessage(
                            body ,MessageType.Text

                            )
                        // onUploadSuccess gets the file entry serialized to JSON as its filePath
                        // argument, plus the placeholder cid.
                        val fileEntryJson = JSON.toJSONString(fileEntryKt);
                        onUploadSuccess(sChatBody.cid, fileEntryJson,body)

                    } else {
                        // Uploading and Ready are compared by identity; any other state, such as
                        // an error, passes the placeholder body and that state's code to
                        // onFailure.
                        if (this != UploadState.Uploading && this != UploadState.Ready) {
                            onFailure(sChatBody, this.code)
                        }
                    }
                }
            })
    }


}

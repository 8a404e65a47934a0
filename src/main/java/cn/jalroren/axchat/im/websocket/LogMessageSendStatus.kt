/*
 * onSendHandler hands out one shared object, whose suspend callback only writes a debug log with
 * the message id and its UploadState.
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.file.uploader.UploadState
import cn.jalroren.axchat.logger.LogServer

private object LogMessageSendStatus : suspend (String, UploadState) -> Unit {

    override suspend fun invoke(id: String, state: UploadState) {
        LogServer.debug("onMsgSendStatus", "消息$id\n发送状态$state")
    }
}

internal fun onSendHandler(): suspend (String, UploadState) -> Unit = LogMessageSendStatus

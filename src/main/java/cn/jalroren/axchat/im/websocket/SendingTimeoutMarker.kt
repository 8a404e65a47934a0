package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.file.uploader.UploadState
import torrirex.ImMessage as SendingMessage

private object SendingTimeoutMarker : (SendingMessage) -> SendingMessage {
    override fun invoke(it: SendingMessage): SendingMessage {
        // Times out after 60000 ms or five status checks, whichever comes first; otherwise status
        // is untouched.
        if (System.currentTimeMillis() - it.sendTimeStamp >= 60000 || it.checkSendStatusTimes >= 5) {
            it.chatBody.status = UploadState.ChatBodySendTimeOut.code
        }
        return it
    }

}

/*
 * Returns the given ImMessage itself, after possibly setting its chatBody status to send timed
 * out.
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.file.uploader.UploadState
import torrirex.ImMessage

private object SendingTimeoutMarker : (ImMessage) -> ImMessage {
    override fun invoke(it: ImMessage): ImMessage {
        // Either limit is enough on its own: a message only 10 s old that has been checked five
        // times still times out.
        if (System.currentTimeMillis() - it.sendTimeStamp >= 60000 || it.checkSendStatusTimes >= 5) {
            it.chatBody.status = UploadState.ChatBodySendTimeOut.code
        }
        return it
    }

}

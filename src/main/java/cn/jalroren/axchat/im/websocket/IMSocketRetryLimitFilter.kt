package cn.jalroren.axchat.im.websocket

import torrirex.ImMessage as SendingMessage

object IMSocketRetryLimitFilter : (SendingMessage) -> Boolean {
    override fun invoke(it: SendingMessage): Boolean {
        // Passes below five checks, matching the five-check timeout in
        // IMSocketListenSendTimeOutFailure.
        return it.checkSendStatusTimes < 5
    }
}

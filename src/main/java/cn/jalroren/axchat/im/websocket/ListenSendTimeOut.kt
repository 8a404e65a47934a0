/*
 * Polls the sending list and sends one status query for the cids of unique CHAT messages that pass
 * both filters. Each chosen message has its check counter raised first, and this socket is passed
 * to the receipt and failure handlers.
 */
package cn.jalroren.axchat.im.websocket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Every two seconds, re-checks the send status of pending chat messages.
 */
suspend fun IMSocket.listenSendTimeOut(
    connectionStatusOnIdle: CoroutineScope,
) {
    while (true) {
        // toList works on a copy, so later changes to sendingList don't affect this pass.
        // distinctBy keeps the first message for each cid.
        sendingList.toList()
            .distinctBy { it.cid }
            .filter { it.chatBody.type == "CHAT" }
            .asSequence()
            .filter(IMSocketStaleSendingFilter)
            .filter(IMSocketRetryLimitFilter)
            .map {
                it.apply {
                    checkSendStatusTimes++
                }
            }
            .mapNotNull { it.cid }
            .toList()
            .takeIf { it.isNotEmpty() }
            ?.also {
                // Runs only when at least one non-null cid remains, so no empty query is sent.
                checkMessageSendStatus(
                    cids = it,
                    IMSocketListenSendTimeOutReceipts(this@listenSendTimeOut, connectionStatusOnIdle),
                    IMSocketListenSendTimeOutFailure(this@listenSendTimeOut)
                )
            }
        // The loop has no exit and ends only when the coroutine is cancelled at this delay.
        delay(2000)
    }
}

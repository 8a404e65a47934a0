/*
 * Feeds each string from the socket's receive queue to IMSocketListenNoticeCollector, suspending
 * while collection runs.
 */
package cn.jalroren.axchat.im.websocket

import kotlinx.coroutines.CoroutineScope

class IMSocketListenNoticeLoop(
    private val socket: IMSocket
) {

    suspend fun run(scope: CoroutineScope) {
        socket.receiveStrQueue.collect(IMSocketListenNoticeCollector)

    }
}

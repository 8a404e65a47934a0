/*
 * Delivers each message from receivedQueue to the callback on the main dispatcher for as long as
 * the queue emits.
 */
package cn.jalroren.axchat.im.websocket

import torrirex.MessageCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 接收消息。
 */
internal suspend fun IMSocket.onMessageLoop(callback: MessageCallback) {
    receivedQueue.collect {
        // If onMessage throws, onError gets the exception instead of the collection ending.
        kotlin.runCatching {
            withContext(Dispatchers.Main) { callback.onMessage(it) }
        }.onFailure {
            withContext(Dispatchers.Main) { callback.onError(it) }
        }
    }
}

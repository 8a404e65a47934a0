/*
 * Hands a string message to its callback on the main dispatcher and suspends until the callback
 * returns.
 */
package cn.jalroren.axchat.im.websocket

import torrirex.StringMessageCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deliverStringMessage(callBack: StringMessageCallback, i: String) {
    withContext(Dispatchers.Main) { callBack.onMessage(i) }
}

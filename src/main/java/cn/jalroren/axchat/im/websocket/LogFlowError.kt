/*
 * Debug-logs a flow error's message under WebSocketCI; a null message is logged as the text
 * "null".
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.logger.LogServer
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<*>.logFlowError(e: Throwable) {
    LogServer.debug("WebSocketCI", e.message.toString())
}

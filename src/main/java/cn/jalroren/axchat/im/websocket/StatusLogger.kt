/*
 * Debug-logs each ConnectionState it receives under WebSocketCI; collectWebSocketStatus feeds it
 * the webSocketStatus flow.
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.logger.LogServer
import kotlinx.coroutines.flow.FlowCollector

internal object StatusLogger : FlowCollector<ConnectionState> {
    override suspend fun emit(status: ConnectionState) {
        LogServer.debug("WebSocketCI", "ws状态$status")
    }
}

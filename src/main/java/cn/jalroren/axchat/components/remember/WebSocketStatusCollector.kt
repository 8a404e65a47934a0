/*
 * Copies each `ConnectionState` a flow emits into a `produceState` scope's value, so collecting
 * the flow with it keeps the produced state at the latest connection state.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.runtime.ProduceStateScope
import cn.jalroren.axchat.im.websocket.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

class WebSocketStatusCollector<T>(private val scope: ProduceStateScope<ConnectionState>) :
    FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {
        scope.value = value
    }
}

/*
 * Runs the outgoing loop, handing each item queued on the socket's sending channel to a
 * MessageSender.
 */
package cn.jalroren.axchat.im.websocket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow

class IMSocketInitListenerLoop(
    private val socket: IMSocket
) {

    suspend fun run(scope: CoroutineScope) {
        // Suspends until the channel closes; upstream errors are logged and end the loop without
        // rethrowing.
        socket.sendingChannel.receiveAsFlow()
            .catch { logFlowError(it) }
            .collect(MessageSender(socket, scope))
    }
}

/*
 * Bridges the IM socket's received queue to the VoIP listener. init must be called first: it
 * collects the queue on the main scope's job with the IO dispatcher. Each body then goes through
 * handler, and only NOTICE bodies are passed to the listener in a separate IO scope.
 */
package cn.jalroren.axchat.voip

import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.im.websocket.IMSocket
import torrirex.VoipListener
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class VoipManager(private val imSocket: IMSocket) : CoroutineScope {

    private val mainScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    /**
     * Because of the SupervisorJob, a failing listener call does not cancel this scope or later
     * calls.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun init() {
        launch(Dispatchers.IO) {
            imSocket.receivedQueue.collect(ReceivedBodyCollector(this@VoipManager))
        }
    }

    fun handler(chatBody: ChatBody) {
        if (chatBody.type == "NOTICE") {
            scope.launch(Dispatchers.IO) {
                VoipListener.onReceive(chatBody)
            }
        }
    }

    fun cancel() {
        VoipListener.cancel()
    }
}

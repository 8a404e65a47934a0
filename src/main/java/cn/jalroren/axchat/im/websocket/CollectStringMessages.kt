/*
 * Forwards each string from the socket's receive queue to the callback on the main thread,
 * collecting only while the lifecycle is at least STARTED.
 */
package cn.jalroren.axchat.im.websocket

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import torrirex.StringMessageCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun collectStringMessages(
	socket: IMSocket,
	lifecycle: Lifecycle,
	callBack: StringMessageCallback
) {
	socket.receiveStrQueue
		.flowWithLifecycle(lifecycle)
		.collect {
			try {
				withContext(Dispatchers.Main) {
					deliverStringMessage(callBack, it)
				}

			} catch (e: Throwable) {
				withContext(Dispatchers.Main) {
					callBack.onError(e)
				}
			}
		}
}

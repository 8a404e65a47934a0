/*
 * Sends the XML payload through the socket client, then registers EndPointMessageCallback on the
 * same endpoint and suspends until it resumes with the first non-empty reply string or an error;
 * once the caller is cancelled, neither can resume it.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.util.http.DDOkHttpException
import torrirex.SocketClient
import java.io.Serializable
import kotlinx.coroutines.suspendCancellableCoroutine

class EndPointLoginMessage(
    private val xmlData: String,
    private val onFailure: (DDOkHttpException) -> Unit
) {
    suspend operator fun invoke(): Serializable? = suspendCancellableCoroutine { continuation ->
        SocketClient.send("ws://127.0.0.1:30318", xmlData)
        SocketClient.onMessageString(
            "ws://127.0.0.1:30318",
            EndPointMessageCallback(continuation, onFailure)
        )
    }
}

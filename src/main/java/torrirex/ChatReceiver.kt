/*
 * Declares a receiver contract: suspending handling of each chat body, plus cancellation.
 */
package torrirex

import cn.jalroren.axchat.im.model.ChatBody

interface ChatReceiver {
    suspend fun onReceive(body: ChatBody)
    fun cancel()
}

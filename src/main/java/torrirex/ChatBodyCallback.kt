package torrirex

import cn.jalroren.axchat.im.model.ChatBody

/** Receives the messages of a conversation that are still waiting for their receipt. */
interface ChatBodyCallback {
    fun onSuccess(messages: List<ChatBody>)

    fun onFailure()
}

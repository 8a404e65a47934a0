/*
 * Success callback that removes every already-returned body from the list it holds, changing that
 * list in place, then passes the list to the listener.
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.model.ChatBody
import torrirex.ResultListener

private class GetSendingMessagesCallback(
    private val listener: ResultListener<MutableList<ChatBody>>,
    private val list: MutableList<ChatBody>
) : (List<ChatBody>) -> Unit {
    override fun invoke(result: List<ChatBody>) {
        if (result.isNotEmpty()) {
            for (body in result) {
                // Each result strips every body with its cid: list cids [a, b, a] with result [a]
                // leaves [b].
                list.removeIf(SameCidFilter(body))
            }
        }
        listener.onSuccess(list)
    }

}

/*
 * Predicate true for bodies with the captured body's cid, used by GetSendingMessagesCallback for
 * removal.
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.model.ChatBody

internal class SameCidFilter(private val body: ChatBody) : (ChatBody) -> Boolean {
    override fun invoke(it: ChatBody): Boolean =
        it.cid == body.cid

}

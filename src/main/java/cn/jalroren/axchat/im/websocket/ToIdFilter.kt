/*
 * Predicate that keeps chat bodies whose toId equals the captured toId by string equality.
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.model.ChatBody

private class ToIdFilter(private val toId: String) : (ChatBody) -> Boolean {
    override fun invoke(it: ChatBody): Boolean =
        it.toId == toId

}

/*
 * Predicate that keeps only chat bodies whose type is exactly "CHAT".
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.model.ChatBody

private object ChatTypeFilter : (ChatBody) -> Boolean {
    override fun invoke(it: ChatBody): Boolean =
        it.type == "CHAT"

}

/*
 * Predicate that matches messages whose chat body cid equals the given message's cid.
 */
package cn.jalroren.axchat.im.websocket

import torrirex.ImMessage

class CidMatchPredicate(private val msg: ImMessage?) : (ImMessage) -> Boolean {
    override fun invoke(it: ImMessage): Boolean {
        // With a null msg, each cid is compared against null.
        return it.chatBody.cid == msg?.chatBody?.cid
    }
}

package cn.jalroren.axchat.im.websocket

import torrirex.ImMessage as SendingMessage

/**
 * With a null msg, only entries whose chatBody.cid is null match.
 */
class CidMatchPredicate(private val msg: SendingMessage?) : (SendingMessage) -> Boolean {
    override fun invoke(it: SendingMessage): Boolean {
        return it.chatBody.cid == msg?.chatBody?.cid
    }
}

/*
 * True when a send is at least 60 000 ms old, so exactly one minute counts as stale.
 */
package cn.jalroren.axchat.im.websocket

import torrirex.ImMessage

/**超过1分钟的消息需要检查是否过时*/
object IMSocketStaleSendingFilter : (ImMessage) -> Boolean {
    override fun invoke(it: ImMessage): Boolean {
        return System.currentTimeMillis() - it.sendTimeStamp >= 60_000L
    }
}

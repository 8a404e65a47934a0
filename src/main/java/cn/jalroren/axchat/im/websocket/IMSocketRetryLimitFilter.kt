/*
 * Passes messages checked fewer than five times: 4 passes, 5 is dropped.
 */
package cn.jalroren.axchat.im.websocket

import torrirex.ImMessage

object IMSocketRetryLimitFilter : (ImMessage) -> Boolean {
    override fun invoke(it: ImMessage): Boolean {
        return it.checkSendStatusTimes < 5
    }
}

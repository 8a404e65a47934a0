/*
 * Passes each message to LogServer at debug level under the "Push" tag.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.logger.LogServer

object HonorPushErrorLogger : Function1<String, Unit> {
    override fun invoke(msg: String) {
        LogServer.debug("Push", msg)
    }
}

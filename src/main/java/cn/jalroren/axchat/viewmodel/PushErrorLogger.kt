/*
 * Passes each message to LogServer's error log, with no tag.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.logger.LogServer

object PushErrorLogger : Function1<String, Unit> {
    override fun invoke(msg: String) {
        LogServer.error(msg)
    }
}

/*
 * Sends each push message string to the debug log under the "Push" tag.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.logger.LogServer

object PushMsgLogger : Function1<String, Unit> {
  override fun invoke(msg: String) {
    LogServer.debug("Push", msg)
  }
}

/*
 * Logs each incoming text, passes it to VoiceSpelling's onInputText callback, then stores it as
 * currentInputText.
 */
package cn.jalroren.axchat.ui.view

import cn.jalroren.axchat.logger.LogServer

private class ReceivedTextHandler(
    private val spelling: VoiceSpelling,
) : (String) -> Unit {
    override fun invoke(it: String) {
        LogServer.debug("VoiceSpelling", "收到消息${it}")
        // The callback runs before currentInputText is assigned.
        spelling.onInputText.invoke(it)
        spelling.currentInputText = it
    }
}

/*
 * Logs the start of recording, then suspends in the spelling's record call.
 */
package cn.jalroren.axchat.ui.view

import cn.jalroren.axchat.logger.LogServer

suspend fun startRecording(spelling: VoiceSpelling) {
    LogServer.debug("VoiceSpelling","开始录音")
    spelling.startRecord()
}

/*
 * Forwards each buffered audio chunk to the spelling service until the channel closes.
 */
package cn.jalroren.axchat.ui.view

suspend fun sendBufferedAudio(spelling: VoiceSpelling){
    for (buf in spelling.bufferChannel) {
        spelling.spellingService.sendAudioToSpelling(buf)
    }
}

package cn.jalroren.axchat.im.constants

/**
 * Switches of the chat screen's input bar. Off: the voice panel has only the press-and-hold page;
 * on, a second page records by tapping. Used by ChatInputContent.
 */
object ChatActivityNewFlags {
    @JvmStatic
    var isEnableDoubleRecordButton: Boolean = false
}

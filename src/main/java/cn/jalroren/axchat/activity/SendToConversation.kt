/*
 * Turns a chosen conversation into pending share data on the activity, pairing its recipient id,
 * name and avatar with the files, then opens the send dialog.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import torrirex.ConversationInfo
import java.io.File

internal class SendToConversation(
    private val activity: FileShareReceiverActivity,
    private val files: List<File>,
    private val showSendDialog: MutableState<Boolean>,
) : (ConversationInfo) -> Unit {
    override fun invoke(conversation: ConversationInfo) {
        val toId = conversation.toId
        val toName = conversation.toName
        val toAvatar = conversation.toAvatar
        // Throws if the id, name or avatar is null, before any state changes.
        toId!!
        toName!!
        toAvatar!!
        activity.currentShareData = FileShareReceiverActivity.ShareData(
            toId,
            toName,
            toAvatar,
            files,
            conversation,
        )
        showSendDialog.value = true
    }
}

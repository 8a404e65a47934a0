/*
 * Stores the selected conversation's recipient details and the files as the activity's current
 * share data, then sets the flag that shows the send dialog.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import torrirex.ConversationInfo
import java.io.File

internal class SendToSearchedConversation(
    private val activity: FileShareReceiverActivity,
    private val files: List<File>,
    private val showSendDialog: MutableState<Boolean>,
) : (ConversationInfo) -> Unit {
    override fun invoke(conversation: ConversationInfo) {
        val toId = conversation.toId
        val toName = conversation.toName
        val toAvatar = conversation.toAvatar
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
        // Raised only after currentShareData is assigned; a null id, name or avatar above throws
        // first and leaves the dialog closed.
        showSendDialog.value = true
    }
}

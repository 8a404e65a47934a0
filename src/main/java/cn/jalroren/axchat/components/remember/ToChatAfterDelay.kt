/*
 * Handles a tap on a conversation by either opening the chat or filling tip and raising
 * showTipDialog. The dialog path is taken when the ext action marks a group that was disbanded,
 * that the user left, or that the user was removed from. The isOnClickToChat flag is cleared at
 * once and restored after 500 ms, so repeat taps in that window do nothing.
 */
package cn.jalroren.axchat.components.remember

import android.content.Context
import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.R
import cn.jalroren.axchat.viewmodel.MessageViewModel
import torrirex.ConversationInfo
import kotlinx.coroutines.delay

internal suspend fun toChatAfterDelay(
    isOnClickToChat: Boolean,
    onChangeOnClickToChat: (Boolean) -> Unit,
    item: ConversationInfo,
    context: Context,
    messageViewModel: MessageViewModel,
    tip: MutableState<String>,
    showTipDialog: MutableState<Boolean>
) {
    if (isOnClickToChat) {
        onChangeOnClickToChat(false)
        // Only the first matching action is used. If ext has no action entry, all three checks are
        // false and the chat opens. For example, action quitGroup sets the left-group text and
        // shows the dialog without calling toChat.
        val dismissGroup = "dismissGroup" == item.ext["action"]
        val removeGroupUsers = "removeGroupUsers" == item.ext["action"]
        val quitGroup = "quitGroup" == item.ext["action"]
        if (dismissGroup) {
            tip.value = context.getString(R.string.this_group_is_disbandment_by_owner)
            showTipDialog.value = dismissGroup
        } else if (removeGroupUsers) {
            tip.value = context.getString(R.string.you_are_kicked_by_owner)
            showTipDialog.value = true
        } else if (quitGroup) {
            tip.value = context.getString(R.string.you_are_left_this_group)
            showTipDialog.value = true
        } else {
            messageViewModel.toChat(context, item)
        }
        delay(500)
        onChangeOnClickToChat(true)
    }
}

/*
 * Captures everything a conversation-list click needs and, when invoked, launches a coroutine in
 * the supplied scope that passes it all on to toChatAfterDelay. The tip text and dialog flag are
 * handed over as mutable state so that call can update them.
 */
package cn.jalroren.axchat.components.remember

import android.content.Context
import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.viewmodel.MessageViewModel
import torrirex.ConversationInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 聊天点击处理
internal
class OnClickLaunchAction(
    private val scope: CoroutineScope,
    private val isOnClickToChat: Boolean,
    private val onChangeOnClickToChat: (Boolean) -> Unit,
    private val item: ConversationInfo,
    private val context: Context,
    private val messageViewModel: MessageViewModel,
    private val tipState: MutableState<String>,
    private val showTipDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        launchChat()
    }

    fun launchChat() {
        // Returns at once; the work runs in the given scope and is cancelled if that scope is.
        scope.launch {
            toChatAfterDelay(
                isOnClickToChat = isOnClickToChat,
                onChangeOnClickToChat = onChangeOnClickToChat,
                item = item,
                context = context,
                messageViewModel = messageViewModel,
                tip = tipState,
                showTipDialog = showTipDialogState
            )
        }
    }
}

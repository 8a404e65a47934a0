/*
 * Draws the chat screen's centered top app bar from chatConversationState and the owning activity.
 * The title and back button come from other composable helpers. The action slot shows a single 38
 * dp icon button, but only once loading has succeeded. It passes the conversation, serialized to
 * JSON with fastjson, and a private-chat flag to the click handler. The state is read during
 * composition, so the bar recomposes whenever it changes.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alibaba.fastjson.JSON

class ChatTopBar(private val chatConversationState: State<ConversationLoadState>, private val activity: ChatActivityNew) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // While the state is anything other than ConversationSuccess, the actions lambda returns
        // early and no button appears. When groupInfo is null or lacks isDisablePrivateChat, the
        // flag falls back to 0.
        CenterAlignedTopAppBar(
            title = {
                ChatActivityNewTitleColumn(chatConversationState)()
            },
            navigationIcon = {
                ChatActivityNewBackButton(activity)()
            },
            actions = {
                val load = chatConversationState.value as? ConversationLoadState.ConversationSuccess ?: return@CenterAlignedTopAppBar
                val conversation = load.conversation
                val groupInfo = load.groupInfo
                val isDisablePrivateChat = groupInfo?.getInteger("isDisablePrivateChat") ?: 0
                val forwardJsonStr = JSON.toJSONString(conversation)
                IconButton(
                    onClick = ChatActivityNewOpenMoreAction(
                        activity,
                        forwardJsonStr,
                        isDisablePrivateChat
                    ),
                    modifier = Modifier
                        .size(38.dp),
                    content = ComposableSingletonsChatActivityNew.lambda2
                )
            },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = MaterialTheme.colorScheme.surface,
                navigationIconContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                titleContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                actionIconContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        )
    }
}

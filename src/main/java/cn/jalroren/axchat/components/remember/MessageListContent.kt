package cn.jalroren.axchat.components.remember

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.viewmodel.MainViewModel
import cn.jalroren.axchat.viewmodel.MessageViewModel
import coil.compose.AsyncImage

/**
 * The conversation list: the search bar, then one row per conversation of the view model's
 * current filter (newest first as the view model orders them), then the end marker. A row opens
 * its chat. With showBack a back row leads the list and calls onBack.
 */
@Composable
fun MessageListContent(
    messageViewModel: MessageViewModel,
    mainViewModel: MainViewModel,
    imSocket: IMSocket,
    fragmentActivity: BaseActivity,
    showBack: Boolean = false,
    isShowEdit: Boolean = true,
    isShowNoMessageContent: Boolean = true,
    onBack: () -> Unit = {},
) {
    val state by messageViewModel.conversationState.collectAsState()
    val conversations: List<MessageViewModel.NewConversation> =
        (state as? MessageViewModel.ConversationStatus.ConversationSuccess)?.conversations ?: emptyList()
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        if (showBack) {
            item {
                TextButton(onClick = onBack) { Text(stringResource(R.string.back)) }
            }
        }
        item { SearchBar() }
        if (conversations.isEmpty() && isShowNoMessageContent) {
            item {
                Text(
                    text = state.toString(),
                    color = Color.Gray,
                    modifier = Modifier.fillMaxWidth().padding(24.dp)
                )
            }
        }
        itemsIndexed(conversations, key = AllMessageContentLambda1) { _, item ->
            ConversationRow(item) {
                messageViewModel.toChat(fragmentActivity, item.conversation)
            }
        }
        item { MessageMainContentItem(conversations)(this) }
    }
}

/**
 * One conversation: avatar, name, the last message's text (or the draft) and the unread count.
 */
@Composable
internal fun ConversationRow(item: MessageViewModel.NewConversation, onClick: () -> Unit) {
    val conversation = item.conversation
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = conversation.toAvatar,
            contentDescription = null,
            modifier = Modifier.size(44.dp).clip(RoundedCornerShape(4.dp))
        )
        Spacer(Modifier.width(8.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = conversation.toName ?: conversation.toId ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(
                text = conversation.roughDraft?.takeIf { it.isNotEmpty() }
                    ?: conversation.lastMessage?.textContent ?: "",
                fontSize = 13.sp,
                color = Color.Gray,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        val unread = conversation.unreadCount ?: 0L
        if (unread > 0) {
            Badge { BadgeText(unread) }
        }
    }
}

// Shared with the bottom bar's badge.
@Composable
private fun BadgeText(count: Long) = cn.jalroren.axchat.ui.components.BadgeText(count)

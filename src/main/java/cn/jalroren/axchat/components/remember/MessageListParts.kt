package cn.jalroren.axchat.components.remember

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import cn.jalroren.axchat.R
import cn.jalroren.axchat.data.MeetingState
import cn.jalroren.axchat.data.MessageNotifyState
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.im.websocket.ConnectionState
import cn.jalroren.axchat.viewmodel.MessageViewModel
import cn.jalroren.axchat.viewmodel.MessageViewModel.MessageListFilterStage
import cn.jalroren.axchat.viewmodel.MessageViewModel.ShownToolbarBadgeStatus
import cn.jalroren.axchat.viewmodel.MessageViewModel.ToolBarStatus
import torrirex.ConversationInfo
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// The pieces of a conversation row and of the list's header, as the list composes them.

/** The conversation's name, one line. */
@Composable
fun Names(modifier: Modifier, name: String) {
    Text(text = name, modifier = modifier, fontSize = 16.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
}

/** The peer's status title, when there is one. */
@Composable
fun UserStatus(title: String) {
    if (title.isNotEmpty()) {
        Text(text = title, fontSize = 11.sp, color = Color.Gray, maxLines = 1, modifier = Modifier.padding(start = 4.dp))
    }
}

/** The conversation's secret level name, in the secret colour, when it has one. */
@Composable
fun ConversationSecrets(item: ConversationInfo, context: Context) {
    val name = item.secretLevelName
    if (!name.isNullOrEmpty()) {
        Text(
            text = name,
            fontSize = 11.sp,
            color = colorResource(R.color.secret_yellow),
            modifier = Modifier.padding(start = 4.dp)
        )
    }
}

/** The conversation's tags, each as a small label. */
@Composable
fun ConversationTags(item: ConversationInfo) {
    item.tags.orEmpty().forEach { tag ->
        val text = (tag as? Map<*, *>)?.get("name")?.toString() ?: tag?.toString().orEmpty()
        if (text.isNotEmpty()) {
            Text(
                text = text,
                fontSize = 10.sp,
                color = Color.Gray,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .background(Color(0x11000000), RoundedCornerShape(2.dp))
                    .padding(horizontal = 3.dp)
            )
        }
    }
}

/** Text before a preview: the draft label. */
@Composable
fun LeadingText(text: AnnotatedString) {
    Text(text = text, fontSize = 12.sp, maxLines = 1)
}

/** The preview text itself, in the TextView that TrailingTextFactory makes. */
@Composable
fun TrailingText(text: String) {
    AndroidView(factory = TrailingTextFactory, update = { it.text = text })
}

/**
 * The second line of a row: a draft (with its label) wins over the last message; a sent message's
 * read state (true read, false unread, null none) leads it.
 */
@Composable
fun MessagePreviews(item: ConversationInfo, lastMessage: ChatBody, readStatus: Boolean?, context: Context) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val draft = item.roughDraft
        if (!draft.isNullOrEmpty()) {
            ComposableSingletons.lambda11()
            TrailingText(draft)
        } else {
            if (readStatus != null) {
                val status = if (readStatus) MessageViewModel.ReadStatus.ReadStatusRead else MessageViewModel.ReadStatus.ReadStatusUnread
                val text = remember { mutableStateOf("") }
                AndroidView(factory = MessagePreviewTextViewFactory, update = MessagePreviewStatusBinder(status, context, text))
                Spacer(Modifier.width(4.dp))
            }
            TrailingText(lastMessage.textContent ?: "")
        }
    }
}

/** The last message's time (hh:mm today, else the date) above the unread count. */
@Composable
fun ConversationTimeAndBadge(item: ConversationInfo, unreadCount: Long, notDisturb: Int?, context: Context) {
    Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.Center) {
        Text(text = timeLabel(item.lastMessage?.sendTime ?: item.lastUpdateTime), fontSize = 11.sp, color = Color.Gray)
        Spacer(Modifier.height(4.dp))
        if (unreadCount > 0) {
            // A muted conversation shows its count in grey.
            Badge(containerColor = if (notDisturb == 1) Color.Gray else Color.Red) {
                Text(text = if (unreadCount > 99) "99+" else unreadCount.toString(), color = Color.White, fontSize = 10.sp)
            }
        }
    }
}

internal fun timeLabel(date: Date?): String {
    date ?: return ""
    val now = Calendar.getInstance()
    val then = Calendar.getInstance().apply { time = date }
    val sameDay = now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
        now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    return SimpleDateFormat(if (sameDay) "HH:mm" else "yyyy/MM/dd", Locale.getDefault()).format(date)
}

/** The shortcuts row above the list: the shown entries, then (with isShowMoreTool) the more menu. */
@Composable
fun ToolBar(
    isShowMoreTool: Boolean,
    shownToolBarStatus: ToolBarStatus,
    moreToolBarStatus: ToolBarStatus,
    toolBarBadgeStatus: ShownToolbarBadgeStatus,
) {
    if (shownToolBarStatus is ToolBarStatus.ToolBarSuccess && shownToolBarStatus.content.isNotEmpty()) {
        val context = androidx.compose.ui.platform.LocalContext.current
        val items = shownToolBarStatus.content
        val itemContent = ToolBarItemContent(items, context, toolBarBadgeStatus)
        LazyRow(modifier = Modifier.fillMaxWidth().height(40.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            itemsIndexed(items) { index, _ -> itemContent(this, index) }
        }
    }
    if (isShowMoreTool) {
        Column { ToolBarMoreMenuContent(moreToolBarStatus)(this) }
    }
}

/** The meetings going on now, one line each. */
@Composable
fun MeetingList(meetingState: MeetingState) {
    if (meetingState is MeetingState.OnSuccess) {
        meetingState.list.forEach { meeting ->
            Text(
                text = stringResource(R.string.in_meeting) + " " + (meeting.getString("title") ?: meeting.getString("name") ?: ""),
                fontSize = 13.sp,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)
            )
        }
    }
}

/** A red bar while the IM connection is lost. */
@Composable
fun NetworkAvailableBar(webSocketStatus: ConnectionState, context: Context) {
    if (webSocketStatus is ConnectionState.OnLost) {
        Text(
            text = context.getString(R.string.network_error),
            color = Color.White,
            fontSize = 13.sp,
            modifier = Modifier.fillMaxWidth().background(Color(0xFFE57373)).padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}

/** While notifications are off, a bar that says so; tapping it calls onDismiss. */
@Composable
fun MessageNotifyBar(messageNotifyState: MessageNotifyState, context: Context, onDismiss: () -> Unit = {}) {
    if (messageNotifyState == MessageNotifyState.Open) {
        Text(
            text = context.getString(R.string.not_have_notification_permission),
            fontSize = 13.sp,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFFF3E0))
                .clickable(onClick = onDismiss)
                .padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}

/** The filter tabs over the list; a tap selects the tab's filter stage. */
@Composable
fun FilterTab(
    scope: CoroutineScope,
    selectedFilterIndex: Int,
    onSelectedIndex: (Int, MessageListFilterStage) -> Unit,
    allConversations: List<MessageViewModel.NewConversation>,
) {
    val stages = MessageListFilterStage.entries
    Row(modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 8.dp)) {
        stages.forEachIndexed { index, stage ->
            Text(
                text = stage.type,
                fontSize = 13.sp,
                color = if (index == selectedFilterIndex) torrirex.primaryColor else Color.Gray,
                modifier = Modifier
                    .clickable { onSelectedIndex(index, stage) }
                    .padding(horizontal = 8.dp, vertical = 8.dp)
            )
        }
    }
}

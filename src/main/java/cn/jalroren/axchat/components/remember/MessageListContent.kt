/*
 * Turns the message view model's flows into one scrolling conversation list. It collects the
 * conversation, tool bar and badge states, the shared meeting list and the socket status, then
 * builds a LazyColumn in a fixed order: an optional back/add row, the header item, a pinned filter
 * header, an empty placeholder, one keyed row per conversation, and a trailing item. A long press
 * sets showDialog to open the conversation dialog, and dismissing the dialog clears it.
 * ConversationRow reads a conversation's loose fields, with a fallback for each missing one, and
 * passes them to AllMessageContentConstraintLayout.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.foundation.combinedClickable
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.window.Dialog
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
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Badge
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.ui.view.MoreToolComposeView
import cn.jalroren.axchat.viewmodel.MainViewModel
import cn.jalroren.axchat.viewmodel.MessageViewModel
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import cn.jalroren.axchat.data.MeetingState
import cn.jalroren.axchat.data.MessageNotifyState
import cn.jalroren.axchat.im.websocket.ConnectionState
import cn.jalroren.axchat.repo.AppRepository
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.utils.CoilImageLoader.toImageRequest

/**
 * The conversation list: the search bar, then one row per conversation of the view model's
 * current filter (newest first as the view model orders them), then the end marker. A row opens
 * its chat. With showBack a back button leads the list and calls onBack; with isShowEdit an add
 * button opens the more tools that the config lists. An empty list shows the empty screen
 * (isShowNoMessageContent).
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
    // Any status other than ConversationSuccess (loading, empty or failure) gives an empty list,
    // so no rows are drawn in those cases.
    val conversations: List<MessageViewModel.NewConversation> =
        (state as? MessageViewModel.ConversationStatus.ConversationSuccess)?.conversations ?: emptyList()
    val shownToolBar by messageViewModel.shownToolBarState.collectAsState()
    val moreToolBar by messageViewModel.moreToolBarState.collectAsState()
    val toolBarBadge by messageViewModel.shownToolBarBadgeState.collectAsState()
    val meetingState by AppRepository.conferenceList.collectAsState()
    // Until the socket flow first emits, the status reads as ConnectionState.Init.
    val socketStatus by imSocket.webSocketStatus.collectAsState(ConnectionState.Init)
    val scope = rememberCoroutineScope()
    // This is the selected filter tab and starts at the first tab (0). The sticky header reads and
    // writes it, and it survives recomposition.
    val selectedTableIndex = remember { mutableIntStateOf(0) }
    // a long press on a row opens the conversation's menu (remove, pin, user info, ...)
    val showDialog = remember { mutableStateOf(false) }
    // It is kept as a State rather than unwrapped, so the dialog content reads the current value
    // whenever it composes.
    val dialogState = messageViewModel.conversationDialogState.collectAsState()
    val haptic = LocalHapticFeedback.current
    // The more tools that the config lists (new chat, scan, ...), opened over the screen by the add button.
    val moreToolState by messageViewModel.moreToolState.collectAsState()
    // Keyed on the activity: recompositions reuse the same tools view, and only a new activity
    // builds a new one.
    val moreTool = remember(fragmentActivity) { MoreToolComposeView(fragmentActivity, mainViewModel) }
    // Both conditions must hold: the caller must allow editing and the view model must enable the
    // more tools.
    val showMoreTool = isShowEdit && messageViewModel.isShowMoreTool()
    // The dialog is composed only while showDialog is true. A tap outside or back sets it false,
    // and the row's long press sets it true.
    if (showDialog.value) Dialog(onDismissRequest = { showDialog.value = false }) { ConversationDialogContent(dialogState, showDialog)() }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The row is added only when it has something to hold, so with neither button there is no
        // empty row above the list.
        if (showBack || showMoreTool) {
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (showBack) TextButton(onClick = onBack) { Text(stringResource(R.string.back)) }
                    // The spacer takes the free width, which keeps the add button at the end even
                    // when there is no back button.
                    Spacer(Modifier.weight(1f))
                    if (showMoreTool) IconButton(
                        onClick = { moreTool.showComposeView(moreToolState, PaddingValues()) },
                        modifier = Modifier.semantics { contentDescription = fragmentActivity.getString(R.string.more_tools) },
                        content = ComposableSingletons.lambda8,
                    )
                }
            }
        }
        // When no meeting list has been loaded yet (null), the header gets MeetingState.Init.
        item {
            with(
                MessageMainContentLazyItem(
                    // the tool bar's own more menu stays closed: the more tools open from the add button above
                    isShowMoreTool = false,
                    shownToolBarStatus = shownToolBar,
                    moreToolBarStatus = moreToolBar,
                    toolBarBadgeStatus = toolBarBadge,
                    meetingState = meetingState ?: MeetingState.Init,
                    webSocketStatus = socketStatus,
                    context = fragmentActivity,
                    messageNotifyState = MessageNotifyState.Init,
                )
            ) { invoke() }
        }
        // The filter header stays pinned at the top while rows scroll under it. It receives the
        // full list and the tab index state.
        stickyHeader {
            MessageMainContentStickyHeader(scope, conversations, selectedTableIndex, messageViewModel)(this)
        }
        // The placeholder appears only for ConversationEmpty. While loading or after a failure,
        // neither rows nor the placeholder are shown.
        if (state is MessageViewModel.ConversationStatus.ConversationEmpty && isShowNoMessageContent) {
            item(content = ComposableSingletons.lambda2)
        }
        // Keys let Compose keep each row's remembered state with its conversation when the order
        // changes. A tap goes to the chat through the view model with this activity.
        itemsIndexed(conversations, key = AllMessageContentLambda1) { _, item ->
            ConversationRow(item, LongClickLambda(messageViewModel, fragmentActivity, item.conversation, haptic) { showDialog.value = it }) {
                messageViewModel.toChat(fragmentActivity, item.conversation)
            }
        }
        // The trailing item comes after the last row and also gets the full list.
        item { MessageMainContentItem(conversations)(this) }
    }
}

/**
 * One conversation, drawn by AllMessageContentConstraintLayout: avatar with online dot, name,
 * status, secret level, tags, preview, time and unread count, and the pin mark.
 */
@Composable
internal fun ConversationRow(item: MessageViewModel.NewConversation, onLongClick: () -> Unit, onClick: () -> Unit) {
    val conversation = item.conversation
    val context = LocalContext.current
    // The name falls back from toName to toId, then to an empty string. It is used both for the
    // label and for the avatar request.
    val name = conversation.toName ?: conversation.toId ?: ""
    // The image request is rebuilt only when toAvatar changes, so a change to the name alone keeps
    // the old request.
    val avatarRequest = remember(conversation.toAvatar) {
        mutableStateOf(conversation.toAvatar.toImageRequest(name, context))
    }
    // The status comes from the "userStatus" entry of ext. If that entry is missing or is not a
    // map, the status is null and the title becomes an empty string.
    val status = conversation.ext?.get("userStatus") as? Map<*, *>
    val userStatusTitle = remember(status) { mutableStateOf(status?.get("title") as? String ?: "") }
    // This starts as null, which means no read state.
    val readStatus = remember { mutableStateOf<Boolean?>(null) }
    // The whole row width takes gestures: a long press calls onLongClick and a tap calls onClick.
    ConstraintLayout(modifier = Modifier.fillMaxWidth().combinedClickable(onLongClick = onLongClick, onClick = onClick)) {
        // Missing values get fallbacks here: the unread count becomes 0, online becomes 0 unless
        // ext holds a Number (for example 1.0 turns into 1), and a null last message becomes an
        // empty ChatBody.
        AllMessageContentConstraintLayout(
            scope = this,
            onHelpersChanged = {},
            isTop = conversation.isTop,
            item = conversation,
            unreadCount = conversation.unreadCount ?: 0L,
            notDisturb = conversation.isNotDisturb,
            context = context,
            online = (conversation.ext?.get("online") as? Number)?.toInt() ?: 0,
            avatarRequest = avatarRequest,
            lastMessage = conversation.lastMessage ?: ChatBody(),
            toName = name,
            userStatusTitleStr = userStatusTitle,
            readStatus = readStatus,
        )
    }
}

/*
 * Keeps the state behind a conversation list screen: the sorted list of conversations and a
 * filtered view of it, per-conversation read statuses, the long-press action dialog, toolbar,
 * more-tool and user-menu entries read from app config, and whether a PC session is online. Socket
 * frames, event-bus events and dialog actions update single conversations, usually through
 * loadSingleConversation, which rebuilds the entry in AppRepository.conversationMap inside the
 * synchronized refresh and republishes the list. allConversations holds the unfiltered rows and
 * currentFilterExpr the predicate that filteredConversationFlow is derived from; edits of those
 * rows through replaceConversation and removeConversation recompute the filtered flow with that
 * predicate. While conversationState is Init, Loading or Failure, refresh updates only the shared
 * cache.
 */
package cn.jalroren.axchat.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.jalroren.axchat.R
import cn.jalroren.axchat.data.MoreToolItem
import cn.jalroren.axchat.data.UserMenuItem
import cn.jalroren.axchat.activity.FriendsApplyActivity
import cn.jalroren.axchat.activity.MainActivityKt
import cn.jalroren.axchat.activity.message.ChatActivity
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.di.DataStorePreference
import cn.jalroren.axchat.im.ConversationClient
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.repo.getBadgeCount
import cn.jalroren.axchat.repo.conversationMap
import cn.jalroren.axchat.utils.new
import com.alibaba.fastjson.JSONObject
import torrirex.AvatarHelper
import cn.jalroren.axchat.im.ChatClient
import torrirex.ConversationEvent
import torrirex.ConversationInfo
import torrirex.AppState
import torrirex.ResponseCallback
import torrirex.ConversationUrlFormatter
import java.util.Date
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.garvotro.router.ImNavigation
import xyz.garvotro.router.NavigatorScreen
import xyz.garvotro.router.imNavListener
import xyz.garvotro.router.imNavParams
import xyz.garvotro.router.navigateTo
import xyz.garvotro.router.put

/**
 * Receives frames through the injected IMSocket and conversation events through the two AppState
 * buses it registers on in init; onCleared unregisters from both, so the bus registrations last
 * only as long as the view model.
 */
class MessageViewModel(
    private val imSocket: IMSocket
) : ViewModel() {

    /**
     * Each of these three jobs holds a collector of AppRepository.config started by loadToolBar,
     * loadMoreTool or loadUserMenu; the stored job is cancelled before a new one starts, so
     * repeated calls leave one collector per kind rather than stacking them.
     */
    private var loadMoreToolJob: Job? = null
    private var loadToolBarJob: Job? = null
    private var loadUserMenuJob: Job? = null

    /**
     * Set to ConversationDialogSuccess by loadConversationDialog with the action list for one
     * conversation, and back to ConversationDialogInit by resetAll.
     */
    private val _conversationDialogStatus: MutableStateFlow<ConversationDialogStatus> =
        MutableStateFlow<ConversationDialogStatus>(ConversationDialogStatus.ConversationDialogInit)
    val conversationDialogState: StateFlow<ConversationDialogStatus> = _conversationDialogStatus.asStateFlow()

    /**
     * Holds the raw more-tool JSON entries from config as ToolBarSuccess, or ToolBarFailure with a
     * localized message when the config has no moreToolContent; loadMoreTool writes it together
     * with moreToolState.
     */
    private val _moreToolBarStatus = MutableStateFlow<ToolBarStatus>(ToolBarStatus.ToolBarInit)
    val moreToolBarState: StateFlow<ToolBarStatus> = _moreToolBarStatus.asStateFlow()

    /**
     * The same entries as _moreToolBarStatus, mapped to MoreToolItem values; resetAll does not
     * reset it.
     */
    private val _moreToolState = MutableStateFlow<ToolListState>(ToolListState.ToolListInit)
    val moreToolState: StateFlow<ToolListState> = _moreToolState.asStateFlow()

    /**
     * Empty until a config carries userMenus, then OnSuccess with the menu items keyed by id.
     */
    private val _userMenuState = MutableStateFlow<UserMenuState>(UserMenuState.Empty)
    val userMenuState: StateFlow<UserMenuState> = _userMenuState.asStateFlow()

    /**
     * Toolbar entries shown on the list screen; ToolBarInit when the config has no toolbarContent
     * interfaces. requestToolBarBadge reads it to know which badges to fetch.
     */
    private val _shownToolBarStatus =
        MutableStateFlow<ToolBarStatus>(ToolBarStatus.ToolBarInit)
    val shownToolBarState: StateFlow<ToolBarStatus> = _shownToolBarStatus.asStateFlow()

    /**
     * Compose state read through isShowMoreTool; loadMoreTool sets it true after parsing the
     * config and false when the entries are missing.
     */
    private val showMoreTool = mutableStateOf(false)

    /**
     * Badge counts keyed by toolbar item id. requestToolBarBadge publishes a new BadgeSuccess
     * around the same growing map after each reply; since BadgeSuccess compares by reference, each
     * of those values is distinct to the StateFlow and reaches collectors although the map inside
     * is one object.
     */
    val _shownToolbarBadgeStatus =
        MutableStateFlow<ShownToolbarBadgeStatus>(ShownToolbarBadgeStatus.BadgeInit)
    val shownToolBarBadgeState: StateFlow<ShownToolbarBadgeStatus> = _shownToolbarBadgeStatus.asStateFlow()

    /**
     * The sorted, unfiltered list as published state: Init before the first load, Failure when the
     * server request fails, Empty when no conversations remain, Success otherwise. refresh and
     * removeConversation publish a fresh copy of the list rather than mutating the one already
     * published.
     */
    val _conversationStatus: MutableStateFlow<ConversationStatus> =
        MutableStateFlow<ConversationStatus>(ConversationStatus.ConversationInit)
    val conversationState: StateFlow<ConversationStatus> = _conversationStatus.asStateFlow()

    /**
     * Set by requestPcStatus from the online-device reply, and back to PcInit by resetAll.
     */
    val _pcStatus = MutableStateFlow<PcStatus>(PcStatus.PcInit)
    val pcStatus: StateFlow<PcStatus> = _pcStatus.asStateFlow()

    /**
     * Read status per toId for private conversations, written on the main dispatcher by
     * loadSingleConversation and requestConversationReadStatus.
     */
    val readStatusMap: SnapshotStateMap<String, ReadStatus> =
        mutableStateMapOf()
    val deleteMap: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()

    /**
     * 标记已清空会话记录的会话
     */
    private val deleteRecordMap: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()
    /**
     * Holds the last read time the server reported per toId, recorded by calculateLastReadTime
     * whether the result was read or unread.
     */
    val lastReadTimeMap: SnapshotStateMap<String, Long> = mutableStateMapOf()

    /**
     * Scroll target index. Two distinct classes carry it so that jumping to the same index twice
     * still changes the StateFlow value: with a single unread row at index 3, the first call emits
     * IndexChange(3) and the next, after refilling, IndexOtherChange(3), which is unequal and
     * therefore still emitted.
     */
    private val _currentIndex = MutableStateFlow<CurrentIndexStatus>(CurrentIndexStatus.IndexInit)
    val currentIndex: StateFlow<CurrentIndexStatus> = _currentIndex.asStateFlow()

    /**
     * Queue of indices into conversationState's list for rows with unread messages that are not
     * muted; scrollToUnReadPosition takes from its front and refills it when empty.
     */
    private val unReadList = mutableStateListOf<Int>()

    /**
     * Unfiltered rows that the filter predicate is applied to. refresh and setAllConversations
     * replace the list object, while replaceConversation and the String overload of
     * removeConversation edit it in place.
     */
    private var allConversations = mutableStateListOf<NewConversation>()
    /**
     * What the list screen shows after applying currentFilterExpr; Empty when the predicate
     * matches no row. Unlike conversationState it is not reset by resetAll.
     */
    val filteredConversationFlow = MutableStateFlow<ConversationStatus>(ConversationStatus.ConversationInit)

    /**
     * Stage used by loadConversationList when no stage is passed; setCurrentFilterPage only stores
     * it.
     */
    private var currentFilterPage = mutableStateOf<MessageListFilterStage>(MessageListFilterStage.All)
    /**
     * Predicate deciding which rows enter filteredConversationFlow; it starts by accepting every
     * row and is replaced by each stage of loadConversationList.
     */
    private var currentFilterExpr = mutableStateOf<(NewConversation) -> Boolean>({ true })

    /**
     * Registration comes first so onEvent can handle bus events from construction on; the four
     * calls after it each launch a coroutine in viewModelScope, which ends when the view model is
     * cleared. No conversation list is fetched here; that waits for loadConversationList.
     */
    init {
        AppState.conversationBus.register(this)
        AppState.videoMemberBus.register(this)
        requestPcStatus()
        initWs()
        listenConversations()
        listenRoughDraft()
    }

    fun clearAllConversationUnReadCount() {
        // Goes through the cached conversations rather than the list, so cached rows missing from
        // the list are refreshed too. Each call launches its own coroutine; their refresh calls
        // are serialized by @Synchronized, and each sets unreadCount to 0 and re-sorts.
        AppRepository.conversationMap.forEach { entry ->
            loadSingleConversation(entry.value.conversation, clearUnreadCount = true, isSort = true)
        }
    }

    fun dismissConversation(conversation: ConversationInfo) {
        // Asks the server to dismiss the conversation and removes it locally through
        // removeConversation on success; on failure the list is left unchanged.
        ConversationClient.dismissConversation(
            conversation.conversationType, conversation.toId,
            object : ResponseCallback<JSONObject> {
                override fun onSuccess(data: JSONObject?) {
                    removeConversation(conversation)
                }

                override fun onFail(e: DDOkHttpException?) {

                }
            })
    }

    fun getAllConversations(): SnapshotStateList<NewConversation> = allConversations

    private fun getCurrentFilterExpr(): (NewConversation) -> Boolean = currentFilterExpr.value

    /**
     * 收集 websocket 收到的消息
     */
    private fun initWs() {
        // Collection runs on the IO dispatcher for the life of the view model; the work per frame
        // is handed to loadSingleConversation or loadConversationList, which publish on their own.
        viewModelScope.launch(Dispatchers.IO) {
            // A receipt of our own message brings the stored message into its row; other frames
            // than messages leave the rows alone. A message of a conversation that the list does
            // not hold yet loads the whole list from the server, then the current filter again.
            imSocket.receivedQueue.collect { chatBody ->
                if (chatBody.type == "RECEIPT") (chatBody.content?.get("id") as? String)?.let {
                    // A receipt without a sendTime value is passed on with Date(0).
                    loadMessageForSendTime(it, Date(chatBody.content["sendTime"] as? Long ?: 0L))
                }
                // A RECEIPT frame ends here after the step above, as does any other type that is
                // not CHAT.
                if (chatBody.type != "CHAT") return@collect
                // The key is the other side of the chat, chosen by getToId.
                val newConversation = AppRepository.conversationMap[getToId(chatBody)]
                    ?: return@collect loadConversationList(MessageListFilterStage.All, false) { loadConversationList() }
                // Set on the cached object before the refresh, so refresh, with isNewMessage left
                // true, copies this frame onto the rebuilt entry and re-sorts the row.
                newConversation.conversation.lastMessage = chatBody
                loadSingleConversation(newConversation.conversation, isSort = true)
            }
        }
    }

    /**
     * 监听会话状态
     */
    private fun listenConversations() {
        // Logs the row count of each successful state and changes nothing.
        viewModelScope.launch(Dispatchers.IO) {
            conversationState.collect {
                if (it is ConversationStatus.ConversationSuccess) {
                    LogServer.debug("MessageViewModel", "conversations: ${it.conversations.size}")
                }
            }
        }
    }

    /**
     * 监听当前会话是否有草稿
     */
    private fun listenRoughDraft() {
        // Without a dispatcher argument this collects on viewModelScope's main dispatcher, so the
        // Compose list is edited on the main thread.
        viewModelScope.launch {
            with(DataStorePreference) { App.instance.roughDraftPreference }.data.collect { drafts ->
                val currentToId = AppState.getCurrentConversation()?.toId ?: return@collect
                // When the open conversation has no stored draft and the list is loaded, the draft
                // is cleared both on AppState's current conversation and on its row, and
                // replaceConversation re-sorts and refilters. A draft that still exists leaves the
                // row unchanged.
                if (drafts.items.keys.none { key -> key == currentToId }) {
                    if (conversationState.value is ConversationStatus.ConversationSuccess) {
                        allConversations.find { conversation ->
                            conversation.conversation.toId == currentToId
                        }?.run {
                            AppState.getCurrentConversation()?.roughDraft = ""
                            this.conversation.roughDraft = ""
                            replaceConversation(this, true)
                        }
                    }
                }
            }
        }
    }

    private fun collectConversationUnreadList() {
        // Works from conversationState, so the indices refer to the sorted unfiltered list, not to
        // the filtered view; outside Success the queue is left as it is. Example: rows [A unread
        // 2, B unread 0, C unread 5 but muted] give [0]; a row whose unreadCount is null is
        // counted, since null differs from 0L.
        if (conversationState.value is ConversationStatus.ConversationSuccess) {
            val conversationList = (conversationState.value as ConversationStatus.ConversationSuccess).conversations
            unReadList.clear()
            conversationList.mapIndexed { index, item -> index to item.conversation }
                .forEach { pair ->
                    if (pair.second.unreadCount != 0L && pair.second.isNotDisturb != 1) {
                        unReadList.add(pair.first)
                    }
                }
        }
    }

    private fun setCurrentFilterExpr(newValue: (NewConversation) -> Boolean) {
        currentFilterExpr.value = newValue
    }

    fun setAllConversations(newValue: SnapshotStateList<NewConversation>) {
        // Replaces the reference; no flow is republished here.
        allConversations = newValue
    }

    fun getCurrentFilterPage() = currentFilterPage.value
    /**
     * Stores the stage; the filtered view changes when loadConversationList is called with it.
     */
    fun setCurrentFilterPage(filterStage: MessageListFilterStage) {
        currentFilterPage.value = filterStage
    }

    fun isShowMoreTool(): Boolean = showMoreTool.value

    /**
     * 获取定位的index
     */
    fun scrollToUnReadPosition() {
        if (unReadList.isEmpty()) {
            collectConversationUnreadList()
        }

        if (unReadList.isEmpty()) return
        if (_currentIndex.value is CurrentIndexStatus.IndexChange) {
            _currentIndex.tryEmit(
                CurrentIndexStatus.IndexOtherChange(unReadList.first())
            )
        } else {
            _currentIndex.tryEmit(
                CurrentIndexStatus.IndexChange(unReadList.first())
            )
        }
        unReadList.removeAt(0)
    }

    /**
     * 加载会话列表并按筛选条件过滤
     */
    fun loadConversationList(
        messageListFilterStage: MessageListFilterStage = getCurrentFilterPage(),
        loadFromLocal: Boolean = true,
        onSuccess: () -> Unit = {}
    ) {
        // The All stage reuses or reloads the full list; every other stage filters
        // allConversations and does nothing while conversationState is not Success.
        when (messageListFilterStage) {
            MessageListFilterStage.All -> {
                // The shortcut needs a loaded list and loadFromLocal; it republishes
                // allConversations, resets the predicate to accept every row, and returns without
                // calling onSuccess, which runs only after a server fetch.
                if (conversationState.value is ConversationStatus.ConversationSuccess && loadFromLocal) {
                    _conversationStatus.value =
                        ConversationStatus.ConversationSuccess(allConversations)
                    setCurrentFilterExpr { true }
                    filteredConversationFlow.update {
                        if (allConversations.isEmpty()) {
                            ConversationStatus.ConversationEmpty
                        } else {
                            ConversationStatus.ConversationSuccess(allConversations)
                        }
                    }
                    return
                }

                // Server path. No Loading state is set first, so the previous list stays published
                // until the reply.
                viewModelScope.launch(Dispatchers.IO) {
                    // Turns the callback into a suspension point; a null list counts as empty, and
                    // the isCompleted check keeps a second success call from resuming twice.
                    val resultList = suspendCancellableCoroutine<List<NewConversation>> { continuation ->
                        ConversationClient.getConversations(
                            ConversationListCallback(object : ResponseCallback<List<NewConversation>> {
                                override fun onSuccess(data: List<NewConversation>?) {
                                    if (!continuation.isCompleted) continuation.resume(data ?: emptyList())
                                }

                                // Failure is published and the continuation cancelled, which
                                // throws CancellationException out of the suspension, so sorting,
                                // publishing, the read-status request and onSuccess are all
                                // skipped and filteredConversationFlow keeps its old value.
                                override fun onFail(e: DDOkHttpException?) {
                                    _conversationStatus.value =
                                        ConversationStatus.ConversationFailure(e?.message ?: "")
                                    continuation.cancel()
                                }
                            }))
                    }
                    // Pinned rows first, with a null isTop counted as 0, then by lastUpdateTime
                    // newest first. Example: A (isTop 1, time 10), B (0, 50) and C (null, 30) sort
                    // as A, B, C.
                    val newList = resultList.sortedWith(
                        compareByDescending<NewConversation> { it.conversation.isTop ?: 0 }
                            .thenByDescending { it.conversation.lastUpdateTime }
                    ).toMutableStateList()
                    // conversationState and allConversations receive the same list object, and the
                    // filtered flow is built from it with the predicate reset to accept every row,
                    // so after a fetch the All view and the master list share their rows.
                    _conversationStatus.value = if (newList.isEmpty()) {
                        ConversationStatus.ConversationEmpty
                    } else {
                        ConversationStatus.ConversationSuccess(newList)
                    }
                    // 加载完成后更新
                    setAllConversations(newList)
                    filteredConversationFlow.update {
                        if (getAllConversations().isEmpty()) {
                            ConversationStatus.ConversationEmpty
                        } else {
                            ConversationStatus.ConversationSuccess(getAllConversations())
                        }
                    }
                    setCurrentFilterExpr { true }

                    // 请求会话的已读状态
                    launch(Dispatchers.IO) {
                        requestConversationReadStatus()
                    }
                    onSuccess()
                }
            }

            // A null unreadCount passes this predicate. Each stage copies the matches into a new
            // list, so later in-place edits of allConversations do not reach the filtered list
            // published here.
            MessageListFilterStage.UnRead -> {
                if (conversationState.value is ConversationStatus.ConversationSuccess) {
                    setCurrentFilterExpr { it.conversation.unreadCount != 0L }
                    val newList = allConversations.filter { getCurrentFilterExpr()(it) }
                    filteredConversationFlow.update {
                        if (newList.isEmpty()) {
                            ConversationStatus.ConversationEmpty
                        } else {
                            ConversationStatus.ConversationSuccess(newList.toMutableStateList())
                        }
                    }
                }
            }

            // The stored predicate matters beyond this list: replaceConversation and
            // removeConversation reapply it on later edits, so the view stays private-only until
            // another stage is chosen.
            MessageListFilterStage.SingleChat -> {
                if (conversationState.value is ConversationStatus.ConversationSuccess) {
                    setCurrentFilterExpr { it.conversation.conversationType == "PRIVATE" }
                    val newList = allConversations.filter { getCurrentFilterExpr()(it) }
                    filteredConversationFlow.update {
                        if (newList.isEmpty()) {
                            ConversationStatus.ConversationEmpty
                        } else {
                            ConversationStatus.ConversationSuccess(newList.toMutableStateList())
                        }
                    }
                }
            }

            // A conversationType other than PRIVATE or GROUP matches neither this stage nor
            // SingleChat.
            MessageListFilterStage.GroupChat -> {
                if (conversationState.value is ConversationStatus.ConversationSuccess) {
                    setCurrentFilterExpr { it.conversation.conversationType == "GROUP" }
                    val newList = allConversations.filter { getCurrentFilterExpr()(it) }
                    filteredConversationFlow.update {
                        if (newList.isEmpty()) {
                            ConversationStatus.ConversationEmpty
                        } else {
                            ConversationStatus.ConversationSuccess(newList.toMutableStateList())
                        }
                    }
                }
            }

            // Muted rows are those with isNotDisturb 1.
            MessageListFilterStage.Disturbed -> {
                if (conversationState.value is ConversationStatus.ConversationSuccess) {
                    setCurrentFilterExpr { it.conversation.isNotDisturb == 1 }
                    val newList = allConversations.filter { getCurrentFilterExpr()(it) }
                    filteredConversationFlow.update {
                        if (newList.isEmpty()) {
                            ConversationStatus.ConversationEmpty
                        } else {
                            ConversationStatus.ConversationSuccess(newList.toMutableStateList())
                        }
                    }
                }
            }

            // Matches isNotDisturb 0, so a row whose isNotDisturb is null appears in neither this
            // stage nor Disturbed.
            MessageListFilterStage.Notification -> {
                if (conversationState.value is ConversationStatus.ConversationSuccess) {
                    setCurrentFilterExpr { it.conversation.isNotDisturb == 0 }
                    val newList = allConversations.filter { getCurrentFilterExpr()(it) }
                    filteredConversationFlow.update {
                        if (newList.isEmpty()) {
                            ConversationStatus.ConversationEmpty
                        } else {
                            ConversationStatus.ConversationSuccess(newList.toMutableStateList())
                        }
                    }
                }
            }
        }
    }

    /**
     * 添加新的会话信息
     */
    private fun sendNewMessage(newConversation: ConversationInfo) {
        val message = newConversation.lastMessage
        // Acts for a toId not yet cached; for a known conversation this event changes nothing. The
        // new entry is cached after the user-status merge, which for a private chat runs later on
        // the main dispatcher, then loaded with sorting.
        if (AppRepository.conversationMap[newConversation.toId] == null) useNewUserStatus(newConversation) { userStatus ->
            newConversation.ext.putAll(userStatus)
            AppRepository.conversationMap[newConversation.toId] = NewConversation(newConversation)
            loadSingleConversation(newConversation, isSort = true)
        }
    }

    /**
     * 加载会话弹窗
     */
    fun loadConversationDialog(context: Context, conversation: ConversationInfo) {
        // Items are built in display order: remove, pin toggle, an optional tag entry, user info,
        // mute toggle, clear draft and clear record. Labels reflect the conversation's flags at
        // build time, so the dialog has to be rebuilt to show a changed pin or mute label.
        val tools = mutableStateListOf(
            // 移除会话
            ConversationDialogItem(
                context.getString(R.string.remove_text),
            ) {
                deleteConversation(conversation)
            }, ConversationDialogItem(
                if (conversation.isTop == 1) {
                    context.getString(R.string.cancel_set_top)
                } else {
                    context.getString(R.string.set_top)
                }
            ) {
                setTopConversation(conversation)
            })

        if (ImConstants.isEnableFavorite()) {
            // 标记会话
            tools.add(
                ConversationDialogItem(
                    context.getString(R.string.tag),
                ) {
                    TagHandler.open(conversation, context)
                })
        }

        // The user-info entry is marked shown for private chats and the clear-draft entry when a
        // draft exists; otherwise they stay in the list with show set to false.
        tools.addAll(
            listOf(
                // 用户信息
                ConversationDialogItem(
                    context.getString(R.string.check_user_info),
                    conversation.conversationType == "PRIVATE"
                ) {
                    UserInfoHandler.open(context, conversation)
                },
                // 消息免打扰
                ConversationDialogItem(
                    if (conversation.isNotDisturb == 1) {
                        context.getString(R.string.cancel_not_disturb)
                    } else {
                        context.getString(R.string.set_disturb)
                    }
                ) {
                    setNotDisturb(conversation)
                },
                // 清空草稿箱
                ConversationDialogItem(
                    context.getString(R.string.clear_conversation_rough_draft),
                    !conversation.roughDraft.isNullOrEmpty()
                ) {
                    clearChatRoughDraft(conversation)
                },
                // 清空会话记录
                ConversationDialogItem(
                    context.getString(R.string.clear_conversation_record)
                ) {
                    clearConversationRecord(conversation)
                }
            )
        )
        // A missing toName gives an empty title.
        _conversationDialogStatus.value = ConversationDialogStatus.ConversationDialogSuccess(
            ConversationDialogTools(
                tools, conversation.toName ?: ""
            )
        )
    }

    /**
     * 删除会话
     */
    private fun deleteConversation(conversation: ConversationInfo) {
        val context = MainActivityKt.mainActivityKt ?: App.instance
        // Removes the row locally through removeConversation once the server confirms the delete.
        ConversationClient.deleteConversation(conversation.conversationType, conversation.toId, object : ResponseCallback<JSONObject> {
            override fun onSuccess(obj: JSONObject?) {
                removeConversation(conversation)
            }

            override fun onFail(ex: DDOkHttpException?) {
                super.onFail(ex)
                context.getString(R.string.delete_failure_check_network)
            }
        })
    }

    /**
     * Edits allConversations in place and republishes the filtered view with the current
     * predicate; conversationState and the cache are left to the caller.
     */
    private fun removeConversation(s: String) {
        allConversations.removeIf { it.conversation.toId == s }
        val newList = allConversations.filter {
            getCurrentFilterExpr()(it)
        }.toMutableStateList()
        filteredConversationFlow.update {
            if (newList.isEmpty()) {
                ConversationStatus.ConversationEmpty
            } else {
                ConversationStatus.ConversationSuccess(newList)
            }
        }
    }

    /**
     * 移除会话
     */
    fun removeConversation(conversation: ConversationInfo) {
        // Outside ConversationSuccess only the cache, deleteMap and the filtered list are updated.
        // deleteMap marks removed ids and is emptied once no conversations remain.
        AppRepository.conversationMap.remove(conversation.toId)
        deleteMap[conversation.toId] = true
        removeConversation(conversation.toId ?: "")
        // Works on a copy of the published list, so the list object already in conversationState
        // is not mutated; the copy is re-sorted with the same pinned-then-newest order as a fetch.
        val newList = (_conversationStatus.value as? ConversationStatus.ConversationSuccess)?.conversations
            ?.toMutableStateList() ?: return
        newList.removeIf { it.conversation.toId == conversation.toId }
        newList.sortWith(
            compareByDescending<NewConversation> { it.conversation.isTop ?: 0 }
                .thenByDescending { it.conversation.lastUpdateTime }
        )
        if (newList.isEmpty()) {
            _conversationStatus.value = ConversationStatus.ConversationEmpty
            deleteMap.clear()
        } else {
            _conversationStatus.value = ConversationStatus.ConversationSuccess(newList)
        }
    }

    /**
     * 设置免打扰
     */
    private fun setNotDisturb(conversation: ConversationInfo) {
        // The ext merge writes into the conversation object passed in; refresh then runs with
        // isNewMessage false, no unread clearing and sorting, and the read status is stored only
        // while this is the open conversation.
        useNewUserStatus(conversation) { userStatus ->
            conversation.ext.putAll(userStatus)
            loadSingleConversation(conversation, false, false, true, false)
        }
    }

    /**
     * 设置草稿箱,直接让消息重新排序
     */
    private fun setRoughDraftConversation(conversation: ConversationInfo) {
        if (conversation.isDeleted == 1) return
        val roughDraft = AppState.chatRoughDraft[conversation.toId] ?: conversation.roughDraft
        val newConversation = AppRepository.conversationMap[conversation.toId] ?: NewConversation(conversation)
        with(newConversation) {
            this.conversation.roughDraft = roughDraft
            this.conversation.ext.putAll(conversation.ext)
        }
        AppRepository.conversationMap[conversation.toId] = newConversation
        loadSingleConversation(newConversation.conversation, false, true, true, false)
    }

    fun calculateLastReadTime(messageTime: Long, lastReadTime: Long, toId: String, function: (ReadStatus) -> Unit) {
        // Read when the peer's last read time is at or after the message time. Example: a message
        // at 1000 with lastReadTime 1000 gives ReadStatusRead, with 999 ReadStatusUnread. The
        // callback runs before the time is stored in lastReadTimeMap.
        if (lastReadTime >= messageTime) {
            function(ReadStatus.ReadStatusRead)
        } else {
            function(ReadStatus.ReadStatusUnread)
        }
        this.lastReadTimeMap[toId] = lastReadTime
    }

    /**
     * 重新加载单个会话
     */
    internal fun loadSingleConversation(
        tag: ConversationInfo,
        isNewMessage: Boolean = true,
        clearUnreadCount: Boolean = false,
        isSort: Boolean = false,
        isSortAll: Boolean = true
    ) {
        // Type and toId are taken before the launch, so the coroutine works with the values at
        // call time.
        val conversationType = tag.conversationType
        val toId = tag.toId

        viewModelScope.launch(Dispatchers.IO) {
            // refresh holds the view model's monitor, so concurrent loads apply their cache and
            // list updates one at a time.
            refresh(tag, toId, isNewMessage, clearUnreadCount, isSort)

            // Private chats alone get a read status. With isSortAll true, the default, it is
            // stored whatever conversation is open; the check below drops it when isSortAll is
            // false and another conversation is current.
            if (conversationType != "PRIVATE") return@launch
            val status = requestReadStatus(tag)
            withContext(Dispatchers.Main) {
                // 用户已切换到其他会话时放弃这次结果
                if (!isSortAll && AppState.getCurrentConversation()?.toId != toId) return@withContext
                readStatusMap[toId] = status
            }
        }
    }

    /**
     * Builds a fresh entry from tag.new and carries state over from the previous cached entry for
     * the same toId: its draft when non-null, its avatar for a private chat when non-empty, its
     * isDeleted, and its userStatus and online ext values. The entry then goes into the cache and,
     * if the list is loaded or empty, into the published list.
     */
    @Synchronized
    private fun refresh(
        tag: ConversationInfo,
        toId: String,
        isNewMessage: Boolean,
        clearUnreadCount: Boolean,
        isSort: Boolean
    ) {
        // 更换新的会话头像
        val newConversation = NewConversation(tag.new)
        val newTag = AppRepository.conversationMap[toId]
        if (newTag?.conversation?.roughDraft != null) {
            newConversation.conversation.roughDraft = newTag.conversation.roughDraft
        }

        if (newTag?.conversation?.conversationType == "PRIVATE") {
            if (!newTag.conversation.toAvatar.isNullOrEmpty()) {
                newConversation.conversation.toAvatar = newTag.conversation.toAvatar
            }
        }

        newTag?.conversation?.toName = newConversation.conversation.toName
        // For pin and mute the caller's tag wins when non-null; for isDeleted at the next line the
        // cached entry wins instead.
        newConversation.conversation.isTop = tag.isTop ?: newConversation.conversation.isTop
        newConversation.conversation.isNotDisturb = tag.isNotDisturb ?: newConversation.conversation.isNotDisturb
        newConversation.conversation.isDeleted = newTag?.conversation?.isDeleted ?: newConversation.conversation.isDeleted

        if (newTag?.conversation?.ext != null && newTag.conversation.ext.get("userStatus") != null) {
            newConversation.conversation.set(
                "userStatus",
                newTag.conversation.ext.get("userStatus")
            )
        }

        if (newTag?.conversation?.ext != null && newTag.conversation.ext.get("online") != null) {
            newConversation.conversation.set(
                "online",
                newTag.conversation.ext.get("online")
            )
        }

        // 如果是新消息,则设置消息,如果不是,则不设置
        if (isNewMessage && tag.lastMessage != null) {
            // With isNewMessage false the tag's lastMessage is not copied here, and a null
            // lastMessage is not copied either.
            newConversation.conversation.lastMessage = tag.lastMessage
        }

        if (clearUnreadCount) newConversation.conversation.unreadCount = 0L

        // The cache is updated in every list state, including Init and Failure, where nothing else
        // changes.
        AppRepository.conversationMap[toId] = newConversation

        if (_conversationStatus.value is ConversationStatus.ConversationSuccess) {
            val successConversationList = (_conversationStatus.value as ConversationStatus.ConversationSuccess).conversations
            var newList = successConversationList.toMutableStateList()
            // With isSort the row is removed and re-added, so a conversation missing from the list
            // gets inserted; without it replaceAll swaps a matching row.
            if (isSort) {
                newList.removeIf { it.conversation.toId == toId }
                newList.add(newConversation)
                newList = newList
                    .sortedWith(
                        compareByDescending<NewConversation> { it.conversation.isTop ?: 0 }
                            .thenByDescending { it.conversation.lastUpdateTime }
                    )
                    .toMutableStateList()
            } else {
                newList.replaceAll { if (it.conversation.toId != toId) it else newConversation }
            }
            // allConversations becomes newList itself, so replaceConversation(…, true) sorts that
            // same object in place and appends the entry if it was missing; the list published
            // next is therefore sorted even when isSort was false, and the filtered view is
            // recomputed from it.
            allConversations = newList
            replaceConversation(newConversation, true)
            _conversationStatus.value = ConversationStatus.ConversationSuccess(newList)
        }
        // Checked after the Success branch, which cannot leave the state Empty, so this runs for a
        // list that was Empty on entry; the new entry becomes a one-row list and the state
        // Success.
        if (_conversationStatus.value is ConversationStatus.ConversationEmpty) {
            val newList = mutableStateListOf<NewConversation>()
            newList.add(newConversation)
            if (isSort) newList.sortWith(
                compareByDescending<NewConversation> { it.conversation.isTop ?: 0 }
                    .thenByDescending { it.conversation.lastUpdateTime }
            )
            allConversations = newList
            _conversationStatus.value = ConversationStatus.ConversationSuccess(newList)
        }
    }

    private fun getToId(it: ChatBody): String {
        // Picks the other party: if the frame's toId equals UserConstants.USER_INFO's id, the
        // sender is returned, else the toId. Example: with that id being u1, a frame from u2 to u1
        // and one from u1 to u2 both give u2.
        return if (it.toId ?: "" == UserConstants.USER_INFO?.id) it.fromId ?: "" else it.toId ?: ""
    }

    private fun clearConversationRecord(tag: ConversationInfo) {
        // Cleared on the passed object before the refresh, so refresh has no message of tag to
        // copy; the unread count is saved first so a failed server clear can put it back.
        tag.lastMessage = null

        deleteRecordMap[tag.toId] = true
        val unreadCount = tag.unreadCount ?: 0L
        // The local refresh comes first, clearing unread and re-sorting without waiting for the
        // server.
        loadSingleConversation(tag, true, true, true, false)
        // runCatching keeps an exception thrown while starting the request from escaping; on a
        // failure reply the saved unreadCount is written back onto the passed object.
        runCatching {
            ChatClient.clearRecord(
                tag.conversationType,
                tag.toId,
                object : ResponseCallback<JSONObject> {
                    override fun onSuccess(data: JSONObject?) {
                    }

                    override fun onFail(e: DDOkHttpException?) {
                        tag.unreadCount = unreadCount
                    }
                }
            )
        }
    }

    private fun clearChatRoughDraft(tag: ConversationInfo) {
        val activityContext = App.instance
        // Deleted conversations are left as they are.
        if (tag.isDeleted == 1) return
        viewModelScope.launch {
            AppState.chatRoughDraft.remove(tag.toId)
        }
        // The new entry carries an empty draft and is cached before refresh, so refresh, which
        // copies a non-null draft from the cache, keeps the draft empty. removeConversation drops
        // the old row from allConversations and refresh re-adds it sorted. For a non-private chat
        // this callback, and so refresh, runs at once on the caller's thread.
        useNewUserStatus(tag) { userStatus ->
            val newConversation = NewConversation(tag)
            newConversation.conversation.roughDraft = ""
            newConversation.conversation.isTop = tag.isTop ?: newConversation.conversation.isTop
            newConversation.conversation.isNotDisturb = tag.isNotDisturb ?: newConversation.conversation.isNotDisturb

            with(newConversation) {
                conversation.ext.putAll(userStatus)
                conversation.ext.putAll(tag.ext)
                AppRepository.conversationMap[conversation.toId] = this
            }
            removeConversation(tag.toId)
            refresh(newConversation.conversation, tag.toId, false, false, true)
        }
    }

    internal fun updateUserInfo(ext: Map<String, Any?>) {
        // Expects a "users" array of objects with id, avatar and name; a missing array does
        // nothing, and users without an id or not in the cache are skipped.
        JSONObject(ext).run {
            getJSONArray("users")?.toJavaList(JSONObject::class.java)
        }?.forEach {
            val id = it.getString("id") ?: return@forEach

            // Without an avatar value one is taken from AvatarHelper by id.
            val avatar = it.getString("avatar")
                ?: AvatarHelper.getAvatar(null, id)

            val name = it.getString("name")
            val newConversation = AppRepository.conversationMap[id] ?: return@forEach
            // A v query parameter with the current time is appended, joined with & when the URL
            // already has a query. Example: a.png?s=2 becomes a.png?s=2&v=<millis>, and a.png
            // becomes a.png?v=<millis>.
            newConversation.conversation.toAvatar = avatar.orEmpty().run {
                if (contains("?")) this + "&v=${System.currentTimeMillis()}" else this + "?v=${System.currentTimeMillis()}"
            }
            // A missing name keeps the current one.
            name?.let {
                newConversation.conversation.toName = it
            }
            // The cached object was edited in place above; this refreshes it with sorting, and the
            // read status is stored only if it is the open conversation.
            loadSingleConversation(newConversation.conversation, isSort = true, isSortAll = false)
        }
    }

    /**
     * 替换单个联系人
     */
    internal fun replaceConversation(newConversation: NewConversation?, isSort: Boolean = false) {
        if (newConversation == null) return
        allConversations.replaceAll {
            if (it.conversation.toId != newConversation.conversation.toId) it else newConversation
        }
        val findConversation = allConversations.find { it.conversation.toId == newConversation.conversation.toId }
        if (findConversation == null) allConversations.add(newConversation)
        if (isSort) allConversations.sortWith(
            compareByDescending<NewConversation> { it.conversation.isTop ?: 0 }
                .thenByDescending { it.conversation.lastUpdateTime }
        )
        val newList = allConversations.filter {
            getCurrentFilterExpr()(it)
        }.toMutableStateList()
        filteredConversationFlow.update {
            if (newList.isEmpty()) {
                ConversationStatus.ConversationEmpty
            } else {
                ConversationStatus.ConversationSuccess(newList)
            }
        }
    }

    /**
     * 设置顶置会话
     */
    private fun setTopConversation(conversationInfo: ConversationInfo) {
        // NewConversation wraps conversationInfo itself, so the status merge lands in that
        // object's ext. Caching it before the load lets refresh find it as the previous entry and
        // carry its userStatus over to the rebuilt row.
        val newConversation = NewConversation(conversationInfo)
        useNewUserStatus(conversationInfo) { userStatus ->
            newConversation.conversation.ext.putAll(userStatus)
            AppRepository.conversationMap[conversationInfo.toId] = newConversation
            loadSingleConversation(conversationInfo, false, false, true, false)
        }
    }

    /**
     * 加载工具条UI信息
     */
    @Synchronized
    fun loadToolBar() {
        loadToolBarJob?.cancel()
        loadToolBarJob = viewModelScope.launch(Dispatchers.IO) {
            // Each non-null config emission rebuilds the toolbar from
            // message.params.toolbarContent.interfaces; a missing key at any level gives an empty
            // list and ToolBarInit.
            AppRepository.config.filter { it != null }.collect { configState ->
                val params = configState.data?.getJSONObject("message")?.getJSONObject("params")

                val result = params?.getJSONObject("toolbarContent")?.getJSONArray("interfaces")
                val toolbarResult = result?.toJavaList(JSONObject::class.java)?.toMutableStateList()
                    ?: mutableStateListOf()

                if (toolbarResult.isEmpty()) {
                    _shownToolBarStatus.value = ToolBarStatus.ToolBarInit
                } else {
                    _shownToolBarStatus.value = ToolBarStatus.ToolBarSuccess(toolbarResult)
                }

                // Called for each emission after the toolbar state is set; since it suspends, the
                // next config value waits until it returns.
                requestToolBarBadge()
            }
        }
    }

    // 请求全部的badge
    internal suspend fun requestToolBarBadge() {
        // Waits 150 ms before reading the toolbar state; without a ToolBarSuccess nothing is
        // requested.
        delay(150)
        if (_shownToolBarStatus.value !is ToolBarStatus.ToolBarSuccess) {
            return
        }

        // One map is shared by the replies and wrapped in a new BadgeSuccess after each, so
        // collectors see counts accumulate in reply order. Example: items a and b with b answering
        // first publish {b} and then {b, a}. A null count is stored as 0.
        val resultData = LinkedHashMap<String, Long>()
        val data = (_shownToolBarStatus.value as ToolBarStatus.ToolBarSuccess).content

        data.forEach {
            val url = it.getString("badgeDataUrl") ?: ""
            val id = it.getString("id") ?: ""
            AppRepository.getBadgeCount(
                url,
                object : ResponseCallback<Long> {
                    override fun onSuccess(data: Long?) {
                        resultData[id] = data ?: 0L
                        _shownToolbarBadgeStatus.value = ShownToolbarBadgeStatus.BadgeSuccess(resultData)
                    }
                }
            )
        }
    }

    /**
     * 加载更多工具
     */
    fun loadMoreTool() {
        // Runs on viewModelScope's main dispatcher and keeps collecting config until cancelled by
        // the next call.
        loadMoreToolJob?.cancel()
        val currentActivity = App.instance

        loadMoreToolJob = viewModelScope.launch {
            AppRepository.config.filter { it != null }
                .collect { configState ->
                    val content = configState.data?.getJSONObject("message")?.getJSONObject("params")?.getJSONObject("moreToolContent")
                    // Missing or empty moreToolContent gives a failure message and hides the tool;
                    // the previous moreToolState is left as it was.
                    if (content.isNullOrEmpty()) {
                        _moreToolBarStatus.value = ToolBarStatus.ToolBarFailure(currentActivity.getString(R.string.loading_failure))
                        setShowMoreTool(false)
                        return@collect
                    }

                    // Both states get the same entries in config order; a missing string becomes
                    // empty, except icon, which is passed as read.
                    val tools = content.getJSONArray("interfaces").toJavaList(JSONObject::class.java)
                    _moreToolBarStatus.value = ToolBarStatus.ToolBarSuccess(tools.toMutableStateList())
                    // The same entries as the more-tool screen's items: the list offers that screen.
                    _moreToolState.value = ToolListState.ToolListSuccess(tools.map {
                        MoreToolItem(it.getString("id").orEmpty(), it.getString("name").orEmpty(), it.getString("icon"), it.getString("url").orEmpty())
                    })
                    setShowMoreTool(true)
                }
        }
    }

    /**
     * 加载用户信息菜单
     */
    fun loadUserMenu() {
        val currentActivity = App.instance
        loadUserMenuJob?.cancel()
        loadUserMenuJob = viewModelScope.launch {
            AppRepository.config.filter { it != null }.collect { configState ->
                val userMenus = configState.data?.getJSONObject("message")?.getJSONObject("params")?.getJSONObject("userMenus")
                // Without userMenus the state becomes Empty.
                if (userMenus == null) {
                    _userMenuState.value = UserMenuState.Empty
                    return@collect
                }

                // visible defaults to true and applies to every item alike: each UserMenuItem
                // receives its negation as its last argument.
                val visible = userMenus.getBoolean("visible") ?: true
                // Items are keyed by id in config order; with a repeated id, associate keeps the
                // later item at the earlier item's position.
                _userMenuState.value = UserMenuState.OnSuccess(LinkedHashMap(
                    (userMenus.getJSONArray("interfaces")?.toJavaList(JSONObject::class.java) ?: emptyList())
                        .associate { it.getString("id").orEmpty() to UserMenuItem(it.getString("id").orEmpty(), it.getString("title").orEmpty(), it.getString("url").orEmpty(), it.getString("icon").orEmpty(), !visible) }
                ))
            }
        }
    }

    /**
     * 请求PC是否在线
     */
    private fun requestPcStatus() {
        // Only onSuccess is overridden here: a null or empty reply means PcOffline, anything else
        // PcOnline.
        viewModelScope.launch {
            ChatClient.getOnlineDevices(object : ResponseCallback<JSONObject> {
                override fun onSuccess(data: JSONObject?) {
                    _pcStatus.value = if (data.isNullOrEmpty()) PcStatus.PcOffline else PcStatus.PcOnline
                }
            })
        }
    }

    /**
     * 请求单个联系人的读取状态
     */
    private suspend fun requestReadStatus(conversationInfo: ConversationInfo): ReadStatus {
        // Suspends until the reply: a missing lastReadTime or a failure give NotNeedShowStatus,
        // otherwise the last message's send time is compared with it. Without a last message the
        // message time is 0, so any lastReadTime of 0 or more counts as read.
        return suspendCancellableCoroutine { continuation ->
            ChatClient.getReadStatus(
                conversationInfo.conversationType,
                conversationInfo.toId,
                object : ResponseCallback<JSONObject> {
                    override fun onSuccess(data: JSONObject?) {
                        val lastReadTime = data?.getLong("lastReadTime")
                        if (lastReadTime == null) {
                            continuation.resume(ReadStatus.NotNeedShowStatus)
                            return
                        }
                        calculateLastReadTime(
                            conversationInfo.lastMessage?.sendTime?.time ?: 0L,
                            lastReadTime,
                            conversationInfo.toId
                        ) {
                            continuation.resume(it)
                        }
                    }

                    override fun onFail(e: DDOkHttpException?) {
                        continuation.resume(ReadStatus.NotNeedShowStatus)
                    }
                })
        }
    }

    /**
     * 获取自己联系人的读取状态并加载到读取状态流中
     */
    internal suspend fun requestConversationReadStatus() {
        // Takes the state once at call time; later list changes are not seen here.
        val status = _conversationStatus.value
        if (status !is ConversationStatus.ConversationSuccess) {
            return
        }

        // Checks private chats whose last message came from UserConstants.USER_INFO's id; each is
        // put into the cache and its status requested one after another, each reply stored on the
        // main dispatcher.
        status.conversations.filter {
            it.conversation.conversationType == "PRIVATE"
                    && it.conversation.lastMessage?.fromId == UserConstants.USER_INFO?.id
        }
            .forEach {
                val conversation = it.conversation
                AppRepository.conversationMap[conversation.toId] = it
                val result = requestReadStatus(conversation)
                withContext(Dispatchers.Main) {
                    readStatusMap[conversation.toId] = result
                }
            }
    }

    /**
     * 清除消息条角标
     */
    private fun clearBadge(info: ConversationInfo) {
        // Clears the unread count, requesting no sort and copying no last message.
        loadSingleConversation(info, false, true, false, false)
    }

    /**
     * 重置当前的状态
     */
    fun resetAll() {
        // Resets six flows to their initial values; lists, maps, the filter, the scroll index,
        // moreToolState and userMenuState are kept.
        _conversationStatus.value = ConversationStatus.ConversationInit
        _conversationDialogStatus.value = ConversationDialogStatus.ConversationDialogInit
        _pcStatus.value = PcStatus.PcInit
        _shownToolBarStatus.value = ToolBarStatus.ToolBarInit
        _shownToolbarBadgeStatus.value = ShownToolbarBadgeStatus.BadgeInit
        _moreToolBarStatus.value = ToolBarStatus.ToolBarInit
    }

    internal fun setShowMoreTool(isShow: Boolean) {
        showMoreTool.value = isShow
    }

    /**
     * 打开会话: 好友申请、网页会话或聊天界面
     */
    fun toChat(context: Context, conversation: ConversationInfo) {
        // The order matters. The "101" id goes to FriendsApplyActivity, then any mobileUrl (or
        // else url) opens a web page. Only the chat path sets AppState.currentConversation.
        if (conversation.toId == "101") {
            val intent = Intent(context, FriendsApplyActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            return
        }
        // mobileUrl takes precedence over url; a value that is not a String counts as absent.
        val url = conversation.ext["mobileUrl"] as? String ?: conversation.ext["url"] as? String
        if (!url.isNullOrEmpty()) {
            // The URL is passed through ConversationUrlFormatter with the conversation before
            // navigating.
            val formattedUrl = ConversationUrlFormatter.formatConversationParams(url, conversation)
            val path = NavigatorScreen.WebViewScreen.path
            val listener = imNavListener { }
            ImNavigation.navigateTo(
                path,
                context,
                imNavParams {
                    put("url", formattedUrl)
                    put("conversationToId", conversation.toId)
                },
                listener
            )
            return
        }
        // Set before startActivity; the draft listener and the read-status check in
        // loadSingleConversation compare against this current conversation.
        AppState.setCurrentConversation(conversation)
        val intent = Intent()
        intent.putExtra("conversationToId", conversation.toId)
        intent.putExtra("conversationType", conversation.conversationType)
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an Activity, such
        // as the application.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setClass(context, ChatActivity::class.java)
        context.startActivity(intent)
        // Transitions are suppressed when the context is an Activity; on UPSIDE_DOWN_CAKE and
        // later both open and close are overridden, earlier versions use
        // overridePendingTransition.
        if (context is Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                context.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0, 0)
                context.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0, 0)
            } else {
                context.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * 会话单聊状态结构体
     */
    data class NewConversation(
        var conversation: ConversationInfo
    )

    /**
     * 读取状态
     */
    sealed class ReadStatus {
        /**
         * 已读
         */
        data object ReadStatusRead: ReadStatus() {
            override fun toString(): String = "Read"
        }

        /**
         * 未读
         */
        data object ReadStatusUnread: ReadStatus() {
            override fun toString(): String = "UnRead"
        }

        /**
         * 不需要显示读取状态
         */
        data object NotNeedShowStatus: ReadStatus() {
            override fun toString(): String = "NotNeedShowStatus"
        }
    }

    /**
     * 会话状态
     */
    sealed class ConversationStatus {
        /**
         * 初始状态
         */
        data object ConversationInit: ConversationStatus() {
            override fun toString(): String = "Init"
        }

        /**
         * 加载状态
         */
        data object ConversationLoading: ConversationStatus() {
            override fun toString(): String = "Loading"
        }

        /**
         * 错误状态
         */
        data class ConversationFailure(val reason: String): ConversationStatus() {
            override fun toString(): String = "OnFailure(reason=$reason)"
        }

        /**
         * 空会话状态
         */
        data object ConversationEmpty : ConversationStatus() {
            override fun toString(): String = "Empty"
        }

        /**
         * 加载成功状态
         */
        data class ConversationSuccess(var conversations: SnapshotStateList<NewConversation>) : ConversationStatus() {
            /**
             * MutableStateFlow drops a value equal to the current one, so this decides whether a
             * republished list reaches collectors: the lists must be equal and the hash values
             * too.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ConversationSuccess) return false
                if (conversations != other.conversations) return false
                return hashCode() == other.hashCode()
            }

            // 哈希值包含会话内部字段, 内部字段变化时视为不同状态
            override fun hashCode(): Int {
                return conversations.hashCode() + Objects.hash(
                    conversations,
                    conversations.size,
                    conversations.sumOf { it.conversation.unreadCount ?: 0L },
                    conversations.map { it.conversation.toAvatar ?: "" },
                    conversations.sumOf { it.conversation.isNotDisturb ?: 0 },
                    conversations.map { it.conversation.roughDraft ?: "" },
                    conversations.map { it.conversation.lastMessage?.content ?: emptyMap() },
                    conversations.map { it.conversation.lastMessage ?: ChatBody() },
                    conversations.map { it.conversation.tags ?: emptyList() },
                    conversations.sumOf { it.conversation.isTop ?: 0 },
                    conversations.map { it.conversation.ext?.get("userStatus") },
                    conversations.map { it.toString() },
                    conversations.hashCode()
                )
            }

            override fun toString(): String = "OnSuccess(conversations=$conversations)"
        }
    }

    /**
     * 会话单聊弹窗状态
     */
    sealed class ConversationDialogStatus {
        /**
         * 会话单聊弹窗初始状态
         */
        data object ConversationDialogInit: ConversationDialogStatus() {
            override fun toString(): String = "Init"
        }

        /**
         * 会话单聊弹窗加载状态
         */
        data object ConversationDialogLoading: ConversationDialogStatus() {
            override fun toString(): String = "Loading"
        }

        /**
         * 会话单聊弹窗错误状态
         */
        data object ConversationDialogFailure: ConversationDialogStatus() {
            override fun toString(): String = "OnFailure"
        }

        /**
         * 会话单聊弹窗成功状态
         */
        data class ConversationDialogSuccess(val tool: ConversationDialogTools) : ConversationDialogStatus() {
            override fun toString(): String = "OnSuccess(tool=$tool)"
        }
    }

    /**
     * Set by requestPcStatus; PcInit until a successful reply or after resetAll.
     */
    sealed class PcStatus {
        data object PcInit : PcStatus() {
            override fun toString(): String = "Init"
        }
        data object PcOnline : PcStatus() {
            override fun toString(): String = "Online"
        }
        data object PcOffline : PcStatus() {
            override fun toString(): String = "Offline"
        }
    }

    /**
     * 定位状态
     */
    sealed class CurrentIndexStatus {
        data object IndexInit: CurrentIndexStatus() {
            override fun toString(): String = "Init"
        }

        data class IndexChange(val index: Int): CurrentIndexStatus() {
            override fun toString(): String = "Change(index=$index)"
        }

        data class IndexOtherChange(val index: Int): CurrentIndexStatus() {
            override fun toString(): String = "OnOtherChange(index=$index)"
        }
    }

    sealed class ToolBarStatus {
        data object ToolBarInit : ToolBarStatus() {
            override fun toString(): String = "Init"
        }
        data class ToolBarSuccess(
            val content: SnapshotStateList<JSONObject>
        ) : ToolBarStatus() {
            override fun toString(): String = "OnSuccess(content=$content)"
        }
        data class ToolBarFailure(val reason: String): ToolBarStatus() {
            override fun toString(): String = "OnFailure(reason=$reason)"
        }
        data object ToolBarLoading: ToolBarStatus() {
            override fun toString(): String = "Loading"
        }
    }

    sealed class ShownToolbarBadgeStatus {
        data object BadgeInit: ShownToolbarBadgeStatus() {
            override fun toString(): String = "Init"
        }
        data class BadgeSuccess(val data: Map<String, Long>): ShownToolbarBadgeStatus() {
            // 按引用比较, 每次新的结果都视为新状态
            override fun equals(other: Any?): Boolean = super.equals(other)

            override fun toString(): String = "OnSuccess(data=$data)"
        }
        data object BadgeLoading: ShownToolbarBadgeStatus() {
            override fun toString(): String = "Loading"
        }
    }

    /**
     * Payload of ConversationDialogSuccess: the actions built by loadConversationDialog and the
     * conversation name as title.
     */
    data class ConversationDialogTools(
        val items: List<ConversationDialogItem>,
        val title: String,
    )

    /**
     * show defaults to true; loadConversationDialog sets it false for user info outside private
     * chats and for clear-draft without a draft.
     */
    data class ConversationDialogItem(
        val name: String,
        val show: Boolean = true,
        val onClick: () -> Unit
    ) {
        override fun toString(): String = "ConversationDialogToolItem(name=$name, show=$show, onClick=$onClick)"
    }

    sealed class AvatarStatus {
        data object AvatarInit: AvatarStatus() {
            override fun toString(): String = "Init"
        }

        data class AvatarChange(val avatar: String): AvatarStatus() {
            override fun toString(): String = "Change(avatar=$avatar)"
        }
    }

    /**
     * Flows are reset before the bus registrations made in init are undone.
     */
    override fun onCleared() {
        super.onCleared()
        resetAll()
        AppState.conversationBus.unregister(this)
        AppState.videoMemberBus.unregister(this)
    }

    /**
     * Delivered on the main thread, as the annotation requests. Events without a code, with code
     * 1009 or without a conversation are dropped; the remaining codes map to the handlers below
     * and an unlisted code does nothing. Example: code 1013 clears the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConversationEvent?) {
        if (event == null) return
        val code = event.code ?: return
        if (code == 1009) return
        LogServer.debug("MessageViewModel", event.code.toString())
        val conversation = event.conversation
        if (conversation == null) {
            LogServer.error("没有获取到conversation")
            return
        }

        when (code) {
            1000 -> setTopConversation(conversation)
            1002 -> loadSingleConversation(conversation, isSortAll = false)
            1003 -> removeConversation(conversation)
            1006 -> sendNewMessage(conversation)
            1010 -> loadSingleConversation(conversation, isSortAll = false)
            1012 -> setNotDisturb(conversation)
            1013 -> clearBadge(conversation)
        }
    }

    /**
     * A non-private conversation gets an empty object at once on the caller's thread; a private
     * one gets an object holding its ext userStatus value, if any, delivered later on the main
     * dispatcher. Callers therefore see their callback run synchronously or later depending on the
     * type.
     */
    private fun useNewUserStatus(newConversation: ConversationInfo, function: (JSONObject) -> Unit) {
        if (newConversation.conversationType != "PRIVATE") {
            function(JSONObject())
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            val userStatus = JSONObject()
            newConversation.ext["userStatus"]?.let { userStatus["userStatus"] = it }
            withContext(Dispatchers.Main) {
                function(userStatus)
            }
        }
    }

    /**
     * loadConversationList switches on the stage constant itself; the type and id strings are not
     * read in this class.
     */
    enum class MessageListFilterStage(val type: String, val id: String) {
        All("全部", "all") ,
        UnRead("未读","unread"),
        SingleChat("单聊", "private"),
        GroupChat("群聊","group"),
        Disturbed("消息免打扰","notDisturb"),
        Notification("通知","notification")
    }
}

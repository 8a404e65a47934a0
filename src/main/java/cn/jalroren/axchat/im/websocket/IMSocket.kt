/*
 * Manages the client side of one instant-messaging connection: it tracks outgoing messages until
 * the server acknowledges them, and passes incoming frames on to listeners. Messages sent through
 * sendObjMessage are saved to the database, recorded in sendingList, announced on sendEventFlow
 * and queued on sendingChannel for the loop that initListener starts. sendWithOutChannel and
 * sendStringMessage skip that queue and write straight to webSocketClient. Incoming frames pass
 * through onReceiveMsg, which feeds receivedQueue and receiveStrQueue and settles the matching
 * sendingList entry with a Sent event. open and close switch controlWsState, while init, cancelAll
 * and the listen methods replace the background jobs held in the Job fields.
 */
package cn.jalroren.axchat.im.websocket

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.util.fastDistinctBy
import androidx.lifecycle.Lifecycle

import cn.jalroren.axchat.DataBase
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.ui.service.message.dao.MessageDao
import cn.jalroren.axchat.ui.service.message.pojo.Message
import cn.jalroren.axchat.utils.chatBody
import cn.jalroren.axchat.utils.httpClient

import com.alibaba.fastjson.JSON

import torrirex.AppState
import torrirex.ConversationEvent
import torrirex.ConversationInfo
import torrirex.MessageCallback
import torrirex.ImMessage
import torrirex.ChatBodyCallback
import torrirex.StringMessageCallback
import torrirex.ImConnection
import torrirex.ImConfig

import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import kotlin.reflect.full.createInstance

class IMSocket(
    private val dataBase: DataBase,
) {

    /**
     * Every background job here is launched in this scope. SupervisorJob keeps one failed child
     * from cancelling the others, and cancelAll cancels jobs but never the scope, so init can
     * start again afterwards.
     */
    private var scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Compose state counter that the module can read but only addCount and downCount change.
     */
    internal var count by mutableIntStateOf(0)
        private set

    fun addCount() {
        // count++ logs the value before the increment, so going from 2 to 3 logs 2.
        LogServer.debug("WebSocketCI", "计数+1->${count++}")
    }

    fun downCount() {
        // Keeps the counter from going below zero.
        if (count == 0) {
            LogServer.debug("WebSocketCI", "计数-1->   但是已经是0")
            return
        }
        LogServer.debug("WebSocketCI", "计数-1->${count--}")
    }

    /**
     * There is no replay, so a collector that subscribes late misses earlier states. With five
     * buffered slots, a sixth unread state evicts the oldest instead of suspending the emitter.
     */
    val webSocketStatus =
        MutableSharedFlow<ConnectionState>(
            replay = 0,
            extraBufferCapacity = 5,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    internal var webSocketClient: ImConnection? = null
    private var parentJob: Job? = null
    private var websocketStatusJob: Job? = null
    private var sendingJob: Job? = null
    private var receiveJob: Job? = null
    private var receiveStrLifecycleJob: Job? = null
    private var noticeMessageJob: Job? = null
    private var timeOutJob: Job? = null
    internal var openConnectionJob: Job? = null
    internal var disconnectJob: Job? = null


    /**
     * Holds at most 100 frames. sendObjMessage uses trySend, so once 100 frames wait unread,
     * further frames are not queued and only a log line records it.
     */
    internal var sendingChannel =
        Channel<ImMessage>(
        100
    )

    /**
     * Carries Sending from sendObjMessage and Sent from onReceiveMsg. tryEmit always succeeds here
     * because overflow drops the oldest of the ten buffered events.
     */
    val sendEventFlow = MutableSharedFlow<SendStatus>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Holds frames awaiting a server receipt, matched by cid. Only the getter is synchronized on
     * this instance; calls on the returned list itself run outside that lock.
     */
    @get:Synchronized
    val sendingList: SnapshotStateList<ImMessage> = mutableStateListOf()

    /**
     * Parsed frames from onReceiveMsg, paired with the raw text in receiveStrQueue. Each flow
     * drops its oldest item when ten are unread.
     */
    val receivedQueue =
        MutableSharedFlow<ChatBody>(
            replay = 0,
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    val receiveStrQueue =
        MutableSharedFlow<String>(
            replay = 0,
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * Stores the outgoing body with the client cid as row id and status 0. Any failure is logged
     * and swallowed, so sending continues.
     */
    private fun saveMsgToDB(msg: ChatBody) {
        try {
            val message = Message.parse(msg)
            message.id = msg.cid
            message.status = 0
            MessageDao.getInstance().saveOrUpdate(message)
        } catch (e: Throwable) {
            LogServer.error(e)
        }
    }

    /**
     * Sets the socket state to Close, cancels the old parent job and attaches initOnCompletion to
     * it, then starts a new parent job running observeServerState. On the first call parentJob is
     * null, so no handler is attached.
     */
    @Synchronized
    fun init() {
        close()
        parentJob?.cancel()
        parentJob?.invokeOnCompletion(initOnCompletion)
        parentJob = scope.launch { launch { observeServerState(this) } }
    }

    /**
     * Compose state so the UI can observe it; cancelAll resets it to null.
     */
    internal var webSocketConfig: ImConfig? by mutableStateOf(null)
    /**
     * A StateFlow skips a value equal to the current one, so two close calls in a row give
     * collectors a single Close.
     */
    internal val controlWsState = MutableStateFlow<SocketState>(SocketState.Init)
    internal fun ChatBody.str(): String {
        return JSON.toJSONString(this) ?: "{}"
    }

    /**
     * This function and the ChatBody.str extension both compile to str(ChatBody) on the JVM, so
     * this one needs its own JVM name. A null body yields an empty object.
     */
    @JvmName("strOrEmpty")
    internal fun str(chatBody: ChatBody?): String = chatBody?.str() ?: "{}"

    fun open() {
        controlWsState.value = SocketState.Open
    }

    /**
     * Cancels the parent, sending, status, notice, timeout and open-connection jobs, closes the
     * socket state and clears the config. The receive jobs and disconnectJob are left running. A
     * throw part-way logs the stack trace and skips the remaining steps.
     */
    fun cancelAll() { // 关闭websocket
        try {
            parentJob?.cancel()
            sendingJob?.cancel()
            websocketStatusJob?.cancel()
            close() // 关闭websocket
            noticeMessageJob?.cancel()
            timeOutJob?.cancel()
            openConnectionJob?.cancel()
            webSocketConfig = null
        } catch (e: Throwable) {
            LogServer.debug("IMSocket", "cancelAll failure:${e.stackTraceToString()}")
        }
    }


    fun close() {
        controlWsState.value = SocketState.Close
    }

    /**
     * Appends without checking cid; sendObjMessage first removes older entries with the same cid.
     */
    fun addSendMsg(messageFrame: ImMessage) {
        LogServer.debug("WebSocketCI", "将存入一条消息到sendingList$messageFrame")
        sendingList.add(messageFrame)
    }


    fun sendStringMessage(message: String) {

        scope.launch(Dispatchers.IO) {
            // A null webSocketClient means the text is dropped without notice.
            if (ImConstants.sendMessageType != "ajax") {
                this@IMSocket.webSocketClient?.sendMessage(message)
            } else {
                this@IMSocket.webSocketClient?.httpSendMessage(message)
            }
        }
    }

    /**
     *  此方法,  不是发送在Channel中等待发送, 而是直接发出消息
     */
    fun sendWithOutChannel(chatBody: ChatBody) {
        // The captured client is used only for the log line. The coroutine reads webSocketClient
        // again when it runs, so a reconnect in between sends through the newer client.
        val client = webSocketClient
        LogServer.debug("WebSocketCI", "不使用Channel发送消息${client} ${chatBody.str()}")

        scope.launch(Dispatchers.IO) {
            // The "ajax" mode sends over HTTP, any other mode over the socket (as sendStringMessage).
            if (ImConstants.sendMessageType == "ajax") {
                // Each frame gets a fresh listener built by reflection and no cid. It never enters
                // sendingList, so no receipt is ever matched to it.
                this@IMSocket.webSocketClient?.httpSendMessage(ImMessage(MessageType.Text, chatBody, System.currentTimeMillis(), sendingListener = MessageSendingListener::class.createInstance()))
            } else this@IMSocket.webSocketClient?.sendMessage(ImMessage(MessageType.Text, chatBody, System.currentTimeMillis(), sendingListener = MessageSendingListener::class.createInstance()))
        }
    }


    /**
     * 发送信息<br>
     * 会先将 `ChatBody` 保存到数据库中
     * 然后将 MessageSendingListener 传入到Channel中
     */
    fun sendObjMessage(chatBody: ChatBody, messageType: MessageType, statusListener: MessageSendingListener = MessageSendingListener::class.createInstance()) {
        // Only chat messages update the conversation and the database. sendTime is set before
        // saving and serializing, so both carry it. The !! is outside the try, so a null
        // conversation info throws to the caller before anything is queued.
        if (chatBody.type == "CHAT") {
            val conversationInfo = ConversationInfo.chatBodyTo(chatBody)
            chatBody.sendTime = Date()
            AppState.conversationBus.post(ConversationEvent(1006, conversationInfo!!))
            saveMsgToDB(chatBody)
        }
        try {
            val c = chatBody.str()
            // The frame holds a body read back from the serialized text c, not the caller's
            // instance.
            val messageFrame = ImMessage(messageType, c.chatBody(), System.currentTimeMillis(), chatBody.cid, sendingListener = statusListener)
            LogServer.debug("WebSocketCI", "我发出的消息的cid:${chatBody.cid}")
            // Removing earlier entries with this cid makes a resend replace the pending frame
            // instead of duplicating it.
            sendingList.removeIf { it -> chatBody.cid == it.cid }
            addSendMsg(messageFrame)
            sendEventFlow.tryEmit(SendStatus.Sending(chatBody))

            // A full or closed channel is only logged. The frame stays in sendingList, and the
            // Sending event has already been emitted.
            sendingChannel.trySend(messageFrame)
                .onSuccess { LogServer.debug("WebSocketCI", "收到一条自己的消息${c}，发送到channel成功") }
                .onFailure {
                    LogServer.debug("WebSocketCI", "收到一条自己的消息，发送到channel失败")
                }
        } catch (e: Throwable) {
            LogServer.error(e)
        }
    }

    fun onMessage(callback: MessageCallback) {
        // receiveJob is set inside the launched coroutine, and no earlier loop is cancelled, so
        // each call adds another collecting loop.
        scope.launch {
            receiveJob = launch(Dispatchers.IO) { onMessageLoop(callback) }
        }
    }

    fun onStringMessage(callBack: StringMessageCallback, lifecycle: Lifecycle) {
        // Follows the same pattern as onMessage: each call starts another loop and passes the
        // lifecycle to collectStringMessages.
        scope.launch {
            receiveStrLifecycleJob = launch(Dispatchers.IO) { collectStringMessages(this@IMSocket, lifecycle, callBack) }
        }
    }

    /**
     * Reports the pending chat frames addressed to toId, minus those the server says are already
     * sent, always through listener.onSuccess on the IO dispatcher.
     */
    fun getSendingMessages(toId: String, listener: ChatBodyCallback) {
        scope.launch(Dispatchers.IO) {
            // 按 cid 去重后取出发往 toId 的消息
            val list = sendingList.fastDistinctBy { it.cid }
                .asSequence()
                .map { it.chatBody }
                .map { it.str().chatBody() }
                .filter { it.type == "CHAT" }
                .filter { it.toId == toId }
                .toMutableList()
            // With no candidates, no request is made.
            if (list.isEmpty()) {
                listener.onSuccess(list)
                return@launch
            }
            // If a, b and c are pending and the server reports only b with status 1, the listener
            // gets a and c. If the check fails, all three are returned.
            checkMessageSendStatus(
                list.mapNotNull { it.cid },
                onSuccess = { sent ->
                    list.removeAll { item -> sent.any { it.cid == item.cid } }
                    listener.onSuccess(list)
                },
                onFailure = { _, _ -> listener.onSuccess(list) }
            )
        }
    }

    /**
     * 通过请求服务器 获取聊天消息已发送是否
     * @param cids 消息的id
     * @param onSuccess 传多个ChatBody
     */
    internal suspend fun checkMessageSendStatus(cids: List<String>, onSuccess: (List<ChatBody>) -> Unit, onFailure: (List<String>, Throwable) -> Unit) {
        // An empty cid list succeeds at once without a request.
        if (cids.isEmpty()) {
            onSuccess(listOf())
            return
        }
        try {
            // Each cid becomes its own query parameter, appended as given: cids a and b give
            // ?cids=a&cids=b.
            val path = ImConstants.chatServer + "/api/chat/getMessageReceiptByCids?" + cids.joinToString("&") { "cids=$it" }
            LogServer.debug("WebSocketCI", "checkMessageSendStatus $path")

            val response = httpClient.get {
                url(path)
                timeout(checkMessageSendStatusTimeout)
            }

            // A non-2xx reply reports every requested cid as failed.
            if (!response.status.isSuccess()) {
                LogServer.debug("WebSocketCI", "checkMessageSendStatus 接口调用失败")
                onFailure(cids, IllegalStateException("HTTP ${response.status}"))
                return
            }
            val data = JSON.parseObject(response.bodyAsText())
            LogServer.debug("WebSocketCI", "checkMessageSendStatus ${data.toJSONString()}")
            // A missing data array counts as no receipts. Only entries whose content status equals
            // 1 are passed on as sent.
            val toList = data.getJSONArray("data")?.toJavaList(ChatBody::class.java) ?: emptyList()
            val list = toList.filter { it.content["status"] == 1 }
            LogServer.debug("WebSocketCI", "checkMessageSendStatus 过滤完成的列表:" + toList.joinToString(",") + "   ==> " + list.joinToString(","))
            // onSuccess runs inside the try, so an exception it throws also reaches onFailure.
            onSuccess(list)

        } catch (e: Throwable) {
            LogServer.debug("WebSocketCI", "checkMessageSendStatus ${e.localizedMessage}")
            onFailure(cids, e)
        }
    }


    /**
     * Cancels the previous status and sending jobs before starting new ones. The new references
     * are set asynchronously inside the launched coroutine.
     */
    internal fun initListener() {
        websocketStatusJob?.cancel()
        sendingJob?.cancel()
        scope.launch(Dispatchers.IO) {
            websocketStatusJob = launch { collectWebSocketStatus() }
            sendingJob = launch { IMSocketInitListenerLoop(this@IMSocket).run(this) }
        }
    }

    internal fun listenNoticeMessage() {
        noticeMessageJob?.cancel()
        scope.launch(Dispatchers.IO) { noticeMessageJob = launch { IMSocketListenNoticeLoop(this@IMSocket).run(this) } }
    }

    /**
     * Replaces any running timeout watcher with a new one, which gets the launched coroutine's
     * scope.
     */
    internal fun listenSendTimeOut() {
        timeOutJob?.cancel()
        scope.launch(Dispatchers.IO) { timeOutJob = launch(Dispatchers.IO) { listenSendTimeOut(this) } }
    }

    /**
     * c is the parsed frame and message is its raw text.
     */
    internal fun onReceiveMsg(c: ChatBody?, message: String) {
        // A null c or missing content also passes this check, so only frames whose content type is
        // REMIND stay off the queues. The sending-list update below runs for every frame.
        if (c?.content?.get("type") != "REMIND") { // 特殊事件不发送
            val value = message.chatBody()
            receivedQueue.tryEmit(value)
            receiveStrQueue.tryEmit(message)
        }

        // A missing cid becomes an empty string, which matches only a pending frame whose cid is
        // empty.
        val sendingItem = synchronized(Unit) {
            val cid = c?.content?.get("cid") as? String ?: ""
            sendingList.find { item -> item.cid == cid }
        }
        // Only keys whose pending value is the Boolean false are overwritten: pending {read=false}
        // with incoming {read=true} ends with read=true. A key that is absent or holds another
        // value stays as it was.
        c?.content?.forEach { (key, value) ->
            if (sendingItem?.chatBody?.content?.get(key) == false) {
                LogServer.debug("WebSocketCI", "替换 $key ==> $value")
                sendingItem.chatBody.content?.put(key, value)
            }
        }


        // 通过此事件 知道是否已经发送给对方
        val sendTime = Date(c?.content?.get("sendTime") as? Long ?: 0L)
        // A sendTime that is not a Long becomes the epoch, and a missing id becomes an empty
        // string.
        val id = (c?.content?.get("id") as? String) ?: ""
        sendingItem?.chatBody?.apply {
            // status must be an Int or absent. Absent gives -1, and any other type makes the cast
            // throw.
            status = (c?.content?.get("status") as Int?) ?: -1
            this.sendTime = sendTime
            this.id = id
        }
        // The Sent event carries the serialized body after these updates.
        sendingItem?.chatBody?.let {
            sendEventFlow.tryEmit(SendStatus.Sent(it.str()))
        }
        // Both calls remove the matched frame from the list; with no match, nothing is removed.
        sendingList.removeIf { it -> it == sendingItem }
        sendingItem?.let { sendingList.remove(it) }

    }

}

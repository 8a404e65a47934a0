/*
 * Runs a message round trip between IMSocket and the ImServer stub. Bob posts a chat over HTTP, it
 * arrives on Alice's socket, and ChatCmdHandler stores it. Alice then replies over the socket, and
 * the server's receipt is applied by ReceiptCmdHandler. Conversations live in an in-memory Room
 * database, which is registered as a Koin single and also handed to IMSocket. Message rows go
 * through xUtils via MessageDao, which needs x.Ext.init first. Every flow listener is started
 * undispatched before the action that triggers it, so no emission can pass before collection
 * begins.
 */
package cn.jalroren.axchat.im.websocket

import androidx.room.Room
import cn.jalroren.axchat.DataBase
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.ui.service.message.dao.MessageDao
import com.alibaba.fastjson.JSON
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.xutils.x
import stubs.imserver.ImServer
import torrirex.ChatCmdHandler
import torrirex.ReceiptCmdHandler
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IMSocketTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own server, stopped in tearDown.
     */
    private val server = ImServer().start(0)
    /**
     * Runs the flow listeners off the test thread; cancelled in tearDown.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    @After
    fun tearDown() {
        // Cancels the listeners first, before Koin and the server they depend on go away.
        scope.cancel()
        stopKoin()
        server.stop()
    }

    /**
     * Posts a body with the given content type and an optional bearer token, and returns the reply
     * text; reading inputStream throws on an HTTP error status.
     */
    private fun call(path: String, body: String, contentType: String, token: String? = null): String {
        val c = URL(server.httpUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", contentType)
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    private fun login(account: String, password: String): String {
        // The form values are URL-encoded, unlike the query-string log-in in
        // SelectUserActivityTest.
        val form = "username=${URLEncoder.encode(account, "UTF-8")}&password=${URLEncoder.encode(password, "UTF-8")}"
        return JSON.parseObject(call("/login", form, "application/x-www-form-urlencoded"))
            .getJSONObject("data").getJSONObject("accessToken").getString("access_token")
    }

    @Test
    fun aMessageFromBobArrivesOverTheSocketAndIsStored() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        x.Ext.init(app)
        // Main-thread queries are allowed because the test calls the DAOs directly from the
        // runBlocking thread.
        val db = Room.inMemoryDatabaseBuilder(app, DataBase::class.java).allowMainThreadQueries().build()
        startKoin { modules(module { single { db } }) }
        val alice = server.addUser("alice", "pw1", "Alice")
        val bob = server.addUser("bob", "pw2", "Bob")
        server.makeFriends(alice, bob)
        val bobToken = login("bob", "pw2")

        // The client's own server setting and Alice's session.
        ImConstants.chatServer = server.httpUrl
        ImConstants.websocketServer.value = server.webSocketUrl
        UserConstants.TOKEN = login("alice", "pw1")

        val socket = IMSocket(db)
        // UNDISPATCHED runs each coroutine up to its first suspension at once, so first{} is
        // already collecting when init() and open() run.
        val connected = scope.async(start = CoroutineStart.UNDISPATCHED) { socket.webSocketStatus.first { it == ConnectionState.Connected } }
        val received = scope.async(start = CoroutineStart.UNDISPATCHED) { socket.receivedQueue.first { it.type == "CHAT" } }
        socket.init()
        socket.open()
        // Each await is bounded at 15 seconds, so a missed event fails the test instead of hanging
        // it.
        withTimeout(15_000) { connected.await() }

        val hello = mapOf(
            "type" to "CHAT", "cid" to "c-1", "conversationType" to "PRIVATE", "toId" to alice,
            "content" to mapOf("type" to "TEXT", "text" to "hello Alice")
        )
        // Sent with Bob's token, so the server delivers it to Alice's open socket.
        call("/api/chat/send", JSON.toJSONString(hello), "application/json", bobToken)
        val body: ChatBody = withTimeout(15_000) { received.await() }
        assertEquals(bob, body.fromId)

        // The store: the message row (xUtils) and Alice's conversation with Bob (Room).
        ChatCmdHandler().handler(body)
        // Rows are looked up by peer id and conversation type; single() requires exactly one
        // stored message.
        val history = MessageDao.getInstance().getHistoryMessages(bob, "PRIVATE")
        assertEquals("hello Alice", (history.single()["content"] as Map<*, *>)["text"])
        val conversation = db.conversationDao().getConversationByToId(bob)!!
        assertEquals("Bob", conversation.toName)
        // One incoming message on a conversation that is not open gives an unread count of 1.
        assertEquals(1L, conversation.unreadCount)

        // Alice answers: the row is stored under its cid while on its way; the server's receipt
        // marks it sent in the socket and, through ReceiptCmdHandler, gives the row the server's id.
        val sent = scope.async(start = CoroutineStart.UNDISPATCHED) { socket.sendEventFlow.first { it is SendStatus.Sent } }
        val receipt = scope.async(start = CoroutineStart.UNDISPATCHED) { socket.receivedQueue.first { it.type == "RECEIPT" } }
        val reply = ChatBody().apply {
            type = "CHAT"; cid = "c-2"; conversationType = "PRIVATE"; toId = bob
            content = mutableMapOf<String, Any>("type" to "TEXT", "text" to "hi Bob")
        }
        socket.sendObjMessage(reply, MessageType.Text)
        // The Sent event carries the message as a JSON string; its status must be 1, the same
        // value the stored row carries at the end.
        assertEquals(1, JSON.parseObject((withTimeout(15_000) { sent.await() } as SendStatus.Sent).chatBodyStr).getIntValue("status"))
        // The receipt's content carries the id the server gave the message.
        val serverId = withTimeout(15_000) { receipt.await() }.content["id"] as String
        // The deferred has already completed, so awaiting it again returns the same receipt at
        // once.
        ReceiptCmdHandler().handler(receipt.await())
        // Finding the row by the server's id shows the receipt handler replaced the cid it was
        // stored under.
        val row = MessageDao.getInstance().getHistoryMessages(bob, "PRIVATE").single { it["id"] == serverId }
        assertEquals(listOf("hi Bob", 1), listOf((row["content"] as Map<*, *>)["text"], row["status"]))
        // Stops the socket's own work before tearDown cancels the scope.
        socket.cancelAll()
    }
}

/*
 * Builds a full IM session before each test: ImServer on a free port with keep-alive on, and the
 * users alice and bob made friends. The setup writes the server's serverJson into Downloads/axchat
 * before AppRepository.loadConfig runs, then logs in as Alice, opens her socket and starts
 * MessageNotifyService. Tests open ChatActivity from a profile or through ChatUtils.toChat and act
 * on it. They check both sides: the local store through the rows and texts helpers over
 * MessageDao, and the server through its HTTP API via call, using tokens from /login. Teardown
 * cancels the socket, then stops the server and Koin.
 */
package cn.jalroren.axchat.activity.message

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.UserInfoActivity
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.base.view.webview.AndroidJs
import cn.jalroren.axchat.base.view.webview.BaseWebView
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.im.websocket.ConnectionState
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.ui.service.MessageNotifyService
import cn.jalroren.axchat.ui.service.message.dao.MessageDao
import cn.jalroren.axchat.ui.view.ChooseAtMemberActivity
import cn.jalroren.axchat.utils.ChatUtils
import cn.jalroren.axchat.viewmodel.MessageViewModel
import cn.jalroren.axchat.ui.group.waitFor
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import se.emilsjolander.stickylistheaders.StickyListHeadersListView
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubs.imserver.ImServer
import torrirex.ConversationInfo
import torrirex.DdHttpClient
import torrirex.HttpConfig
import torrirex.MemberInfo
import torrirex.ResponseCallback
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The chat screen, opened from a friend as the program opens it (ChatUtils.toChat), with Alice
 * logged in on the IM server stand-in and her socket and keep-alive service running.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class ChatActivityTest {

    private lateinit var server: ImServer
    private lateinit var alice: String
    private lateinit var bob: String
    /**
     * Read through a getter because Robolectric makes a new application for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        // Port 0 picks a free port; keep-alive is switched on in the server's config.
        server = ImServer().start(0).setConfig("isEnableKeepAlive", "true")
        // addUser returns the user's id, which the conversation and history calls use as toId,
        // while logins use the account name.
        alice = server.addUser("alice", "pw1", "Alice")
        bob = server.addUser("bob", "pw2", "Bob")
        server.makeFriends(alice, bob)
        // The folder does not exist in a fresh Robolectric file system, so it is created before
        // the file is written.
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "axchat")
        dir.mkdirs()
        File(dir, "server.json").writeText(server.serverJson())
        runBlocking { AppRepository.loadConfig() }
        // The HTTP client is initialised with a default HttpConfig before the login call.
        DdHttpClient.initDDOkhttpRequest(app, HttpConfig())
        var loggedIn = false
        // Only onSuccess sets the flag; on failure waitFor times out quietly and later steps fail.
        LoginClientKt.login("alice", "pw1", object : ResponseCallback<JSONObject> {
            override fun onSuccess(data: JSONObject?) { loggedIn = true }
        })
        waitFor { loggedIn }
        // The main screen opens the socket and starts the keep-alive service that files what arrives.
        val socket = App.getInstance().getImSocket()
        // CoroutineStart.UNDISPATCHED subscribes the collector to webSocketStatus before init and
        // open run, so a Connected state reached quickly is not missed.
        val connected = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) { socket.webSocketStatus.first { it == ConnectionState.Connected } }
        // init runs before open; the deferred completes once the status is Connected.
        socket.init()
        socket.open()
        waitFor { connected.isCompleted }
        // The service is created and then given one start command, with flags 0 and start id 1.
        Robolectric.buildService(MessageNotifyService::class.java).create().startCommand(0, 1)
    }

    @After
    fun tearDown() {
        // Cancels the socket's work before the server it talks to is stopped.
        App.getInstance().getImSocket().cancelAll()
        server.stop()
        stopKoin()
    }

    @Test
    fun aTextReachesBobAndHisAnswerShowsInTheList() {
        val chat = openChatWith(bob, "PRIVATE", "Bob")
        chat.ekBar.etChat.setText("hello Bob")
        // The send button sends whatever text is in the edit field.
        chat.findViewById<android.view.View>(R.id.btn_send)!!.performClick()
        // Polls the server for Bob's history with Alice, logging in again as Bob on each poll.
        waitFor { history("bob", "pw2", alice).contains("hello Bob") }
        // The sent text must also be in Alice's local rows for Bob.
        assertTrue(texts(bob).contains("hello Bob"))

        // A CHAT message from Bob to Alice, in the shape the send endpoint takes; cid is a
        // client-side id.
        val hi = mapOf("type" to "CHAT", "cid" to "c-1", "conversationType" to "PRIVATE", "toId" to alice,
            "content" to mapOf("type" to "text", "text" to "hi Alice"))
        // Bob posts with his own token, as though from his own client.
        call("/api/chat/send", JSON.toJSONString(hi), "application/json", token("bob", "pw2"))
        // The incoming message reaches the list page as a script; its text is awaited first, then
        // the script is checked to be a webSocketOnMessage call.
        waitFor { shadowOf(chat.chatWebView).lastEvaluatedJavascript?.contains("hi Alice") == true }
        assertTrue(shadowOf(chat.chatWebView).lastEvaluatedJavascript.contains("webSocketOnMessage"))
        // The incoming message must also be filed in the local rows under Bob.
        waitFor { texts(bob).contains("hi Alice") }
    }

    @Test
    fun pictureFileVoiceAndLocationGoThroughTheUploadPath() {
        val chat = openChatWith(bob, "PRIVATE", "Bob")
        // A picture from the photo picker and a document from the file picker.
        for ((button, bytes) in listOf(R.id.picture to byteArrayOf(1, 2, 3, 4), R.id.file to "notes".toByteArray())) {
            // One content uri per button id, registered with the shadow resolver so the picked
            // bytes can be read back.
            val picked = Uri.parse("content://chat.test/$button")
            shadowOf(app.contentResolver).registerInputStream(picked, bytes.inputStream())
            chat.findViewById<android.view.View>(button)!!.performClick()
            // The picker's request is taken from the queue and answered with the picked uri.
            val picker = shadowOf(chat).nextStartedActivityForResult
            shadowOf(chat).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().setData(picked))
            // Each upload adds one row for Bob: 1 after the picture, 2 after the document.
            waitFor { rows(bob).size == (if (button == R.id.picture) 1 else 2) }
        }
        // Sends a 64-byte file directly, with 3 as the duration argument.
        chat.sendVoice(File(chat.cacheDir, "v.amr").apply { writeBytes(ByteArray(64)) }, 3)
        // The list page shares a place through its bridge, as its location tool does.
        val place = ChatBody.ChatBodyFactory.createLocationBody(chat.conversation, 39.9, 116.4, "Street 1", "Place", "", 0.0)
        val bridge = shadowOf(chat.chatWebView).getJavascriptInterface("_native") as AndroidJs
        // The location body goes through the bridge's sendMessage as a JSON object, as the list
        // page would send it.
        bridge.exec(JSON.toJSONString(mapOf("id" to "1", "method" to "sendMessage", "args" to JSON.toJSON(place))))

        val types = listOf("image", "file", "speak", "location")
        fun bobSees() = JSON.parseObject(history("bob", "pw2", alice)).getJSONArray("data").map { (it as JSONObject).getJSONObject("content") }
        // Waits until Bob's history holds all four content types.
        waitFor { bobSees().map { it.getString("type") }.containsAll(types) }
        val image = bobSees().single { it.getString("type") == "image" }
        // The image path is relative to the server's HTTP root.
        val url = URL(server.httpUrl + image.getString("path"))
        // The served image has exactly the picked bytes, so the upload carried the data unchanged.
        assertEquals(listOf<Byte>(1, 2, 3, 4), url.openStream().readBytes().toList())
        // Four local rows: picture, file, voice and location.
        assertEquals(4, MessageDao.getInstance().getHistoryMessages(bob, "PRIVATE").size)
    }

    /** The secret level that the list page chose last goes with a voice message, not the one when the screen opened. */
    @Test
    fun aVoiceMessageGoesOutAtTheSecretLevelChosenLast() {
        val chat = openChatWith(bob, "PRIVATE", "Bob")
        val bridge = shadowOf(chat.chatWebView).getJavascriptInterface("_native") as AndroidJs
        // Sets level 1 and sends a voice message, then does the same with level 2.
        for (level in listOf(1, 2)) {
            bridge.exec(JSON.toJSONString(mapOf("id" to "$level", "method" to "changeSendMessageSecretLevel", "args" to listOf("$level"))))
            // Waits until the activity's field holds the new level, so each voice message follows
            // the level just chosen.
            waitFor { chat.currentMessageSecretLevel == level }
            chat.sendVoice(File(chat.cacheDir, "v$level.amr").apply { writeBytes(ByteArray(64)) }, 3)
        }
        // Reads secretLevel from each message in Bob's history.
        fun levels() = JSON.parseObject(history("bob", "pw2", alice)).getJSONArray("data").map { (it as JSONObject).getInteger("secretLevel") }
        waitFor { levels().size == 2 }
        // Both levels must appear; the set ignores the order of delivery.
        assertEquals(setOf(1, 2), levels().toSet())
    }

    @Test
    fun recallAndDeleteChangeTheListAndTheStore() {
        val chat = openChatWith(bob, "PRIVATE", "Bob")
        // Sends two texts back to back.
        for (text in listOf("one", "two")) {
            chat.ekBar.etChat.setText(text)
            chat.findViewById<android.view.View>(R.id.btn_send)!!.performClick()
        }
        // The server's receipts give the stored rows their ids.
        fun idOf(text: String) = rows(bob).firstOrNull { (it["content"] as Map<*, *>)["text"] == text && it["id"] != it["cid"] }?.get("id") as String?
        waitFor { idOf("one") != null && idOf("two") != null }
        // The ids are server ids, which differ from the client cid.
        val one = idOf("one")!!
        val two = idOf("two")!!

        // The recall uses the server id found above.
        chat.recallMessage(one)
        // The recalled row keeps its id, and its content type becomes retract.
        waitFor { rows(bob).any { it["id"] == one && (it["content"] as Map<*, *>)["type"] == "retract" } }
        // Bob's side on the server also sees the retract.
        assertTrue(history("bob", "pw2", alice).contains("\"type\":\"retract\""))

        // Deleting removes the row from the local rows and tells the list page; on the server, the
        // message leaves Alice's history but stays in Bob's.
        chat.deleteMessage(two)
        waitFor { rows(bob).none { it["id"] == two } }
        // The list page received a script naming the deleted id.
        assertTrue(shadowOf(chat.chatWebView).lastEvaluatedJavascript.contains(two))
        assertTrue(!history("alice", "pw1", bob).contains("\"two\"") && history("bob", "pw2", alice).contains("\"two\""))
    }

    @Test
    fun theDetailsScreenOpensFromTheHeaderAndClearsTheHistory() {
        val chat = openChatWith(bob, "PRIVATE", "Bob")
        chat.ekBar.etChat.setText("to be cleared")
        chat.findViewById<android.view.View>(R.id.btn_send)!!.performClick()
        // Waits for both the local row and the server copy before clearing, so the clear has
        // something to remove.
        waitFor { texts(bob).contains("to be cleared") && history("alice", "pw1", bob).contains("to be cleared") }

        // For a private chat, the header's detail button starts ChatMoreActivity.
        chat.findViewById<android.view.View>(R.id.chat_detail)!!.performClick()
        val details = shadowOf(chat).nextStartedActivity
        assertEquals(ChatMoreActivity::class.java.name, details.component!!.className)
        // The started intent is used unchanged, so the details screen gets the extras the chat
        // passed.
        val more = Robolectric.buildActivity(ChatMoreActivity::class.java, details).setup().get()
        more.findViewById<android.view.View>(R.id.clear_chat_history)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the details screen's result code to be 10000 and for the local rows for Bob to
        // be empty.
        waitFor { shadowOf(more).resultCode == 10000 && rows(bob).isEmpty() }
        // Alice's history on the server no longer holds the text.
        assertTrue(!history("alice", "pw1", bob).contains("to be cleared"))
    }

    @Test
    fun aServiceConversationsDetailsPinIt() {
        // A SERVICE conversation passed as JSON in the conversationInfo extra, with isTop and
        // isNotDisturb both 0.
        val service = JSON.toJSONString(mapOf("toId" to "svc-1", "conversationType" to "SERVICE", "toName" to "Notices", "isTop" to 0, "isNotDisturb" to 0))
        // Opened directly with the extra, without going through a profile.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java).putExtra("conversationInfo", service)).setup().get()
        chat.findViewById<android.view.View>(R.id.chat_detail)!!.performClick()
        val details = shadowOf(chat).nextStartedActivity
        // For a SERVICE conversation, the detail button opens ChatServiceMoreActivity.
        assertEquals(ChatServiceMoreActivity::class.java.name, details.component!!.className)
        val more = Robolectric.buildActivity(ChatServiceMoreActivity::class.java, details).setup().get()
        // Tapping pin must reach the server: Alice's conversation list must then show svc-1 with
        // isTop set to 1.
        more.findViewById<android.view.View>(R.id.chat_top)!!.performClick()
        waitFor { JSON.parseObject(call("/api/conversation/getConversations", null, null, token("alice", "pw1"))).getJSONArray("data")
            .any { (it as JSONObject).getString("toId") == "svc-1" && it.getIntValue("isTop") == 1 } }
    }

    @Test
    fun typingAtInAGroupPicksAMemberWhomTheMessageMentions() {
        // Alice creates the group through the API with Bob as a member, and the new group's id is
        // taken from the response.
        val group = JSON.parseObject(call("/api/group/create", "name=Team&members=$bob", "application/x-www-form-urlencoded",
            token("alice", "pw1"))).getJSONObject("data").getString("id")
        val chat = openChatWith(group, "GROUP", "Team")
        // Uses setText and then append, so the "@" arrives as typed text after "hi ".
        chat.ekBar.etChat.setText("hi ")
        chat.ekBar.etChat.append("@")
        var chooserIntent = shadowOf(chat).nextStartedActivityForResult
        // Skips any other started-for-result intents until the chooser's intent; if the queue runs
        // out first, the null result throws.
        while (chooserIntent.intent.component!!.className != ChooseAtMemberActivity::class.java.name) chooserIntent = shadowOf(chat).nextStartedActivityForResult
        // The chooser is started with request code 30.
        assertEquals(30, chooserIntent.requestCode)

        val chooser = Robolectric.buildActivity(ChooseAtMemberActivity::class.java, chooserIntent.intent).setup().get()
        val list = chooser.findViewById<StickyListHeadersListView>(R.id.at_member_list_view)!!
        waitFor { list.adapter != null }
        // Clicks the first row of the member list.
        list.wrappedList.performItemClick(null, 0, 0)
        val result = shadowOf(chooser)
        // The chooser finishes with result code 32.
        assertEquals(32, result.resultCode)
        shadowOf(chat).receiveResult(chooserIntent.intent, result.resultCode, result.resultIntent)
        // The chosen member's name is inserted after the "@", followed by a space.
        assertEquals("hi @Bob ", chat.ekBar.etChat.text.toString())
        chat.findViewById<android.view.View>(R.id.btn_send)!!.performClick()
        // Bob's view of the group history must hold a message whose content users list starts with
        // Bob's id.
        waitFor { JSON.parseObject(call("/api/chat/getHistoryMessages?conversationType=GROUP&toId=$group", null, null, token("bob", "pw2")))
            .getJSONArray("data").any { (it as JSONObject).getJSONObject("content").getJSONArray("users")?.getJSONObject(0)?.getString("userId") == bob } }
    }

    /** A member with the user's own name is offered in the @ chooser; only the user's own entry is left out. */
    @Test
    fun theAtChooserLeavesOutTheUserButNotAMemberOfTheSameName() {
        // The namesake has the display name "Alice" under a different account.
        val namesake = server.addUser("alice2", "pw3", "Alice")
        // Alice creates the group with Bob and the namesake as members.
        val group = server.addGroup(alice, "Team", bob, namesake)
        val chooser = Robolectric.buildActivity(ChooseAtMemberActivity::class.java,
            Intent(app, ChooseAtMemberActivity::class.java).putExtra("groupId", group)).setup().get()
        val list = chooser.findViewById<StickyListHeadersListView>(R.id.at_member_list_view)!!
        waitFor { list.adapter != null }
        // Only Bob's and the namesake's ids are listed; Alice's own id is absent even though
        // another member shares her name.
        assertEquals(setOf(bob, namesake), (0 until list.adapter.count).map { (list.adapter.getItem(it) as MemberInfo).userId }.toSet())
    }

    @Test
    fun fromTheConversationListTheChatShowsThatConversation() {
        // Opens the chat as the conversation list does, through the view model's toChat.
        MessageViewModel(App.getInstance().getImSocket())
            .toChat(app, ConversationInfo().apply { toId = bob; conversationType = "PRIVATE"; toName = "Bob" })
        val intent = shadowOf(app).nextStartedActivity
        // The intent carries the conversation id under conversationToId.
        assertEquals(bob, intent.getStringExtra("conversationToId"))
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        // The screen resolves its conversation from that id alone.
        assertEquals(bob, chat.conversation!!.toId)
        // The title shows the conversation's toName.
        assertEquals("Bob", chat.findViewById<android.widget.TextView>(R.id.jmui_title)!!.text.toString())
    }

    /** The Compose chat screen, opened with the extras MessageViewModel.toChat sets: the conversation loads and its list page with it. */
    @Test
    fun theComposeChatScreenLoadsTheConversationAndItsListPage() {
        // Uses the same extras that toChat sets.
        val intent = Intent(app, ChatActivityNew::class.java).putExtra("conversationToId", bob).putExtra("conversationType", "PRIVATE")
        val screen = Robolectric.buildActivity(ChatActivityNew::class.java, intent).setup().get()
        // Searches the view tree depth first for the first BaseWebView.
        fun page(v: android.view.View): BaseWebView? = v as? BaseWebView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { page(g.getChildAt(it)) } }
        // The page loads after setup, so the test waits until the found web view records a URL.
        waitFor { page(screen.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        val url = shadowOf(page(screen.window.decorView)!!).lastLoadedUrl
        // Checks the page path and the toId and conversationType query parameters.
        assertTrue(url, url.contains("/external/chat/index.html") && url.contains("toId=$bob") && url.contains("conversationType=PRIVATE"))
    }

    /** From Bob's profile ("send message"); a group goes the same way, through ChatUtils.toChat as its list does. */
    private fun openChatWith(toId: String, type: String, toName: String): ChatActivity {
        // The profile always opens for bob; toId is used only on the ChatUtils path.
        val profile = Robolectric.buildActivity(UserInfoActivity::class.java, Intent(app, UserInfoActivity::class.java).putExtra("userId", bob)).setup().get()
        if (type == "PRIVATE") {
            // Waits until the send button has a click listener, which is set only after setup
            // returns.
            waitFor { profile.findViewById<android.view.View>(R.id.contact_send).hasOnClickListeners() }
            profile.findViewById<android.view.View>(R.id.contact_send).performClick()
        } else ChatUtils.toChat(profile, ConversationInfo().apply { this.toId = toId; conversationType = type; this.toName = toName })
        var intent: Intent? = null
        // Drains the started activities until ChatActivity appears, keeping its intent.
        waitFor { shadowOf(profile).nextStartedActivity?.also { intent = it }?.component?.className == ChatActivity::class.java.name }
        // If the wait timed out, intent is still null here.
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
    }

    /**
     * Always reads PRIVATE rows, so it fits only private chats.
     */
    private fun rows(toId: String): List<Map<String, Any>> = MessageDao.getInstance().getHistoryMessages(toId, "PRIVATE").orEmpty()

    /**
     * Non-text rows give null for their text.
     */
    private fun texts(toId: String) = rows(toId).map { (it["content"] as Map<*, *>)["text"] }

    /**
     * Reads from the server the history of the given account's private conversation with toId.
     */
    private fun history(account: String, password: String, toId: String) =
        call("/api/chat/getHistoryMessages?conversationType=PRIVATE&toId=$toId", null, null, token(account, password))

    /**
     * Logs in afresh on every call, so each check uses a new token.
     */
    private fun token(account: String, password: String): String {
        val form = "username=${URLEncoder.encode(account, "UTF-8")}&password=${URLEncoder.encode(password, "UTF-8")}"
        // The token sits at data.accessToken.access_token.
        return JSON.parseObject(call("/login", form, "application/x-www-form-urlencoded"))
            .getJSONObject("data").getJSONObject("accessToken").getString("access_token")
    }

    /**
     * Sends a POST when a body is given and a GET otherwise.
     */
    private fun call(path: String, body: String?, contentType: String?, token: String? = null): String {
        val c = URL(server.httpUrl + path).openConnection() as HttpURLConnection
        // The bearer header is added only when a token is passed.
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            c.requestMethod = "POST"
            // doOutput must be set before the body is written.
            c.doOutput = true
            c.setRequestProperty("Content-Type", contentType)
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // Reading inputStream sends the request; a non-2xx status makes HttpURLConnection throw an
        // IOException.
        return c.inputStream.bufferedReader().readText()
    }
}

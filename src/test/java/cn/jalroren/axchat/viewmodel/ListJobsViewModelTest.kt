/*
 * Drives the friends, conversation, contacts and group view models against an IM server started on
 * a free port, and checks the lists they publish. Each test starts with two users who are friends
 * and Alice signed in. setUp points the app's server constants at the server, sets up the HTTP
 * client, logs Alice in over a raw POST to take her access token, and builds an IMSocket over an
 * in-memory Room database. The view models' replies arrive on the main looper, so each check goes
 * through await, which runs that looper until the state flow matches. tearDown cancels the socket,
 * stops the server and stops Koin.
 */
package cn.jalroren.axchat.viewmodel

import androidx.room.Room
import cn.jalroren.axchat.DataBase
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.websocket.IMSocket
import com.alibaba.fastjson.JSON
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.imserver.ImServer
import torrirex.AppContext
import torrirex.ConversationInfo
import torrirex.DdHttpClient
import torrirex.HttpConfig
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The conversations, friends, groups and contacts jobs: the lists come from the IM server through the view models. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = cn.jalroren.axchat.app.App::class)
class ListJobsViewModelTest {

    /**
     * start(0) takes any free port, and every URL below is read back from httpUrl or webSocketUrl,
     * so no port is fixed.
     */
    private val server = ImServer().start(0)
    private lateinit var socket: IMSocket
    private lateinit var alice: String
    private lateinit var bob: String

    /**
     * A raw HttpURLConnection POST outside the app's client, used to log in and to act as another
     * user; a token, when given, goes as a Bearer header. Reading inputStream throws on an error
     * status, so a failed call fails the test.
     */
    private fun post(path: String, body: String, contentType: String, token: String? = null): String {
        val c = URL(server.httpUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", contentType)
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.app = app
        alice = server.addUser("alice", "pw1", "Alice")
        bob = server.addUser("bob", "pw2", "Bob")
        server.makeFriends(alice, bob)
        // Points the app's chat and websocket addresses at this server before anything below talks
        // to it.
        ImConstants.chatServer = server.httpUrl
        ImConstants.websocketServer.value = server.webSocketUrl
        DdHttpClient.initDDOkhttpRequest(app, HttpConfig()) // the app's HTTP set-up (App.httpInit) on this server
        // Both form values are URL-encoded so the body stays a valid form.
        val form = "username=${URLEncoder.encode("alice", "UTF-8")}&password=${URLEncoder.encode("pw1", "UTF-8")}"
        // The token sits at data.accessToken.access_token in the login reply and is kept in
        // UserConstants.TOKEN.
        UserConstants.TOKEN = JSON.parseObject(post("/login", form, "application/x-www-form-urlencoded"))
            .getJSONObject("data").getJSONObject("accessToken").getString("access_token")
        // allowMainThreadQueries lets Room run on the Robolectric main thread, where the tests
        // drive everything; the in-memory database goes with the test.
        socket = IMSocket(Room.inMemoryDatabaseBuilder(app, DataBase::class.java).allowMainThreadQueries().build())
    }

    @After
    fun tearDown() {
        socket.cancelAll()
        server.stop()
        org.koin.core.context.stopKoin()
    }

    /** Runs the main looper (where the HTTP replies arrive) until the state holds, for up to 30 s. */
    private fun <T> await(state: StateFlow<T>, condition: (T) -> Boolean): T {
        // With a 30 000 ms deadline and 25 ms sleeps, that is at most about 1 200 polls before the
        // AssertionError reports the last state seen.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // Runs the queued main-looper work first, so replies posted there are applied before
            // the condition is checked.
            ShadowLooper.idleMainLooper()
            if (condition(state.value)) return state.value
            Thread.sleep(25)
        }
        throw AssertionError("still ${state.value}")
    }

    @Test
    fun friendsListThenDeleteAFriend() {
        val model = FriendsViewModel(socket)
        model.loadData()
        val loaded = await(model.friendsState) { it is FriendsViewModel.FriendsState.OnSuccess }
        assertEquals(listOf("Bob"), (loaded as FriendsViewModel.FriendsState.OnSuccess).list.map { it.getString("name") })

        // deleteFriend reports through callbacks and not the state, so the wait below ignores the
        // state and watches this flag while the looper runs.
        var deleted = false
        model.deleteFriend(bob, { deleted = true }, { })
        await(model.friendsState) { deleted }
        // Bob was Alice's only friend, so after the delete a reload must end in OnEmpty.
        model.loadData()
        await(model.friendsState) { it is FriendsViewModel.FriendsState.OnEmpty }
    }

    @Test
    fun conversationListShowsBobsMessageWithItsUnreadCount() {
        // Bob logs in on his own so the message is sent as him, with his token on the JSON body.
        val bobToken = JSON.parseObject(post("/login", "username=bob&password=pw2", "application/x-www-form-urlencoded"))
            .getJSONObject("data").getJSONObject("accessToken").getString("access_token")
        val hello = mapOf("type" to "CHAT", "cid" to "c-1", "conversationType" to "PRIVATE", "toId" to alice,
            "content" to mapOf("type" to "TEXT", "text" to "hello Alice"))
        post("/api/chat/send", JSON.toJSONString(hello), "application/json", bobToken)
        val model = MessageViewModel(socket)
        model.loadConversationList(loadFromLocal = false)
        val loaded = await(model.conversationState) { it is MessageViewModel.ConversationStatus.ConversationSuccess }
        val bobs = (loaded as MessageViewModel.ConversationStatus.ConversationSuccess).conversations.single().conversation
        // One message unread: the single conversation is keyed by Bob's id with an unreadCount of
        // 1.
        assertEquals(listOf(bob, 1L), listOf(bobs.toId, bobs.unreadCount))
    }

    @Test
    fun aConversationRemovedWhileTheListIsEmptyLeavesItEmpty() {
        val model = MessageViewModel(socket)
        model.loadConversationList(loadFromLocal = false)
        await(model.conversationState) { it is MessageViewModel.ConversationStatus.ConversationEmpty }
        // e.g. a group left from its settings screen (event 1003) while Alice has no conversations
        model.removeConversation(ConversationInfo().apply { conversationType = "GROUP"; toId = "group-1" })
        // Checked straight after the call with no looper run, so the removal must leave the state
        // ConversationEmpty at once.
        assertEquals(MessageViewModel.ConversationStatus.ConversationEmpty, model.conversationState.value)
    }

    @Test
    fun contactsShowTheCompaniesAndWhichHaveDepartments() {
        // Acme is a top-level department (parent null), Sales is its child, and Alice belongs to
        // Acme.
        val company = server.addDepartment("Acme", null)
        server.addDepartment("Sales", company)
        server.setUserDepartment(alice, company)
        val model = ContactViewModel()
        model.loadData()
        val loaded = await(model.companyState) { it is ContactViewModel.CompanyState.OnSuccess }
        assertEquals(listOf("Acme"), (loaded as ContactViewModel.CompanyState.OnSuccess).allList.map { it.getString("name") })
        // Index 0, Acme, maps to true because Sales sits under it.
        assertEquals(mapOf(0 to true), model.selectMapFlow.value)
    }

    @Test
    fun myGroupsList() {
        // Alice creates Team with Bob as a member over the raw API before the model loads.
        post("/api/group/create", JSON.toJSONString(mapOf("name" to "Team", "members" to listOf(bob))), "application/json", UserConstants.TOKEN)
        val model = MyGroupViewModel(socket)
        model.loadMyGroups()
        val loaded = await(model.groupInfo) { it is JsonListState.JsonListSuccess }
        assertEquals(listOf("Team"), (loaded as JsonListState.JsonListSuccess).list.map { it.getString("name") })
    }
}

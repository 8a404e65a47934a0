package cn.jalroren.axchat.webrtc

import android.os.Looper
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.im.websocket.ConnectionState
import cn.jalroren.axchat.voip.VoipManager
import com.alibaba.fastjson.JSON
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.imserver.ImServer
import torrirex.DdHttpClient
import torrirex.HttpConfig
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * Alice calls Bob from the program (SkyEngineKit with the program's VoipEngine on her IM
 * connection); Bob answers and hangs up against the IM server stand-in as his client would. The
 * signalling comes in through the main screen's VoipManager, or through RtcSocketService.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CallSignallingTest {

    private val server = ImServer().start(0)

    @After fun stop() {
        app.getImSocket().cancelAll()
        server.stop()
        SkyEngineKit.Instance().releaseCurrentSession()
        stopKoin()
    }

    private fun post(path: String, form: String, token: String?, json: Boolean = false): String {
        val c = URL(server.httpUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", if (json) "application/json" else "application/x-www-form-urlencoded")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.use { it.write(form.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    private fun login(account: String, password: String) = JSON.parseObject(
        post("/login", "username=$account&password=${URLEncoder.encode(password, "UTF-8")}", null)
    ).getJSONObject("data").getJSONObject("accessToken").getString("access_token")

    private fun until(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    private lateinit var app: App
    private lateinit var bob: String
    private lateinit var bobToken: String

    /** Alice signed in with her IM connection open, and the program's call listener given by [listen]. */
    private fun signIn(listen: () -> Unit) = runBlocking {
        app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        val alice = server.addUser("alice", "pw1", "Alice")
        bob = server.addUser("bob", "pw2", "Bob")
        server.makeFriends(alice, bob)
        ImConstants.chatServer = server.httpUrl
        ImConstants.websocketServer.value = server.webSocketUrl
        DdHttpClient.initDDOkhttpRequest(app, HttpConfig())
        UserConstants.TOKEN = login("alice", "pw1")
        UserConstants.USER_INFO = UserInfo().apply { id = alice; name = "Alice" }
        bobToken = login("bob", "pw2")
        val socket = app.getImSocket()
        // listening before the open: the status flow replays nothing, so a Connected that came first would be missed
        val connected = async(start = CoroutineStart.UNDISPATCHED) { socket.webSocketStatus.first { it == ConnectionState.Connected } }
        socket.init()
        socket.open()
        withTimeout(15_000) { connected.await() }
        listen()
        // The kit keeps the first engine it is given for the process: give it this App's, as App's start does.
        SkyEngineKit::class.java.getDeclaredField("avEngineKit").apply { isAccessible = true }.set(null, null)
        SkyEngineKit.init(VoipEngine())
    }

    @Test
    fun aCallIsAnsweredAndEndsWhenTheOtherSideHangsUp() {
        // The call listener as the main screen starts it.
        signIn { GlobalContext.get().get<VoipManager>().init() }
        val kit = SkyEngineKit.Instance()
        assertTrue(kit.startOutCall(app, "Bob", "single_audio", true, false, mutableListOf(bob)))
        until { kit.currentSession?.conferenceId != null }
        val room = kit.currentSession.conferenceId
        assertEquals(EnumType.CallState.Outgoing, kit.currentSession.callState)
        // The server rings Bob: the room is his current one.
        assertEquals(room, JSON.parseObject(post("/api/conference/getCurrentInfoByUser", "", bobToken)).getJSONObject("data").getString("id"))

        // Bob answers and joins the room; Alice's side connects.
        post("/api/conference/agreeInvite", "conferenceId=$room&isAudio=1&isVideo=0", bobToken)
        post("/api/chat/send", JSON.toJSONString(mapOf("type" to "NOTICE", "conversationType" to "CHATROOM", "toId" to room,
            "content" to mapOf("action" to "conference.join", "conferenceId" to room))), bobToken, json = true)
        until { kit.currentSession?.callState == EnumType.CallState.Connected }

        // Bob hangs up; Alice's call ends.
        post("/api/conference/leave", "conferenceId=$room", bobToken)
        until { kit.currentSession == null }
    }

    @Test
    fun mutingAMemberTellsThemToMute() {
        signIn { }
        // Bob's own client, as a bare socket that keeps what it is told
        val told = java.util.concurrent.CopyOnWriteArrayList<String>()
        val bobsClient = object : WebSocketClient(URI("${server.webSocketUrl}?token=$bobToken")) {
            override fun onOpen(handshake: ServerHandshake?) {}
            override fun onMessage(message: String) { told += message }
            override fun onClose(code: Int, reason: String?, remote: Boolean) {}
            override fun onError(ex: Exception?) {}
        }
        assertTrue(bobsClient.connectBlocking(15, TimeUnit.SECONDS))
        until { server.isOnline(bob) }
        try {
            // the owner presses the mute button on Bob's row
            VoipEngine().sendSingleMute("room1", bob, true)
            val action = { m: String -> JSON.parseObject(m).getJSONObject("content")?.getString("action") }
            until { told.any { action(it) == "conference.setSingleMute" } }
            val notice = JSON.parseObject(told.first { action(it) == "conference.setSingleMute" }).getJSONObject("content")
            assertEquals(true, notice.getBoolean("isMute"))
        } finally {
            bobsClient.closeBlocking()
        }
    }

    @Test
    fun theSignallingServiceTakesTheCallsInstead() {
        signIn { Robolectric.buildService(RtcSocketService::class.java).create() }
        val kit = SkyEngineKit.Instance()
        assertTrue(kit.startOutCall(app, "Bob", "single_audio", true, false, mutableListOf(bob)))
        until { kit.currentSession?.conferenceId != null }
        val session = kit.currentSession

        // Bob refuses: the service ends Alice's call as refused.
        post("/api/conference/refuseInvite", "conferenceId=${session.conferenceId}", bobToken)
        until { kit.currentSession == null }
        assertEquals(EnumType.CallState.Idle, session.callState)

        // Bob calls: the service hands the invitation to the call receiver, which rings here.
        val room = JSON.parseObject(post("/api/conference/create", """{"title":"Bob","type":"single_video","mode":0,"userIds":["${UserConstants.USER_INFO.id}"]}""", bobToken, json = true))
            .getJSONObject("data").getString("conferenceId")
        until { kit.currentSession?.conferenceId == room }
        assertEquals(EnumType.CallState.Incoming, kit.currentSession.callState)
    }
}

/*
 * Robolectric tests of the call screens: Alice is this app, signed in to an ImServer started by
 * the test, and Bob acts only through HTTP posts that carry his own token. signIn builds the users
 * and their friendship, points ImConstants at the server, logs both users in, opens Alice's IM
 * socket and waits for Connected, then starts the VoipManager and gives SkyEngineKit a new engine;
 * stop undoes these shared singletons. Each test starts a call from the chat sheet, a meeting
 * helper or a request from Bob, takes the screen or service the app started off Robolectric's
 * queue, taps its views, and polls Bob's view of the room until the server shows the expected
 * member or room status.
 */
package cn.jalroren.axchat.ui.call

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import cn.jalroren.axchat.activity.StartMeetingActivity
import android.view.WindowManager
import android.widget.TextView
import cn.jalroren.axchat.R
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.im.websocket.ConnectionState
import cn.jalroren.axchat.ui.dialog.VideoBottomDialog
import cn.jalroren.axchat.voip.VoipManager
import cn.jalroren.axchat.webrtc.FloatingVoipService
import cn.jalroren.axchat.webrtc.SkyEngineKit
import cn.jalroren.axchat.conference.MultiCallFloatService
import cn.jalroren.axchat.conference.SingleCallFloatService
import cn.jalroren.axchat.webrtc.VoipEngine
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import stubs.imserver.ImServer
import torrirex.ConversationInfo
import torrirex.DdHttpClient
import torrirex.HttpConfig
import java.net.HttpURLConnection
import java.net.URL

/**
 * The call screens (the one-to-one call, the meeting invitation and the meeting, the floating
 * windows) between Alice (this program, signed in to the IM server stand-in) and
 * Bob (played over the stand-in's HTTP API): calls out from a chat's call sheet and calls in over
 * the IM socket, answered, refused and hung up on the screen's own buttons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CallScreensTest {

    /**
     * Started when the test instance is built, with port 0. JUnit makes a new instance for each
     * test, so each test gets its own server, users and rooms, and stop() shuts that server down.
     */
    private val server = ImServer().start(0)
    private lateinit var app: App
    /**
     * User ids returned by addUser; they go into the userIds of create requests and are the keys
     * that statusOf matches against.
     */
    private lateinit var alice: String
    private lateinit var bob: String
    /**
     * Only Bob's token is kept here: Alice's goes into UserConstants.TOKEN for the app, while
     * post() is handed bobToken whenever the test acts as Bob.
     */
    private lateinit var bobToken: String

    @Before
    fun signIn() = runBlocking {
        app = RuntimeEnvironment.getApplication() as App
        // Granted up front, so the call screens find camera and microphone permission already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        alice = server.addUser("alice", "pw1", "Alice")
        bob = server.addUser("bob", "pw2", "Bob")
        server.makeFriends(alice, bob)
        // Both the REST base URL and the socket URL point at this test's server; ImConstants is
        // global, so each test overwrites the previous test's values.
        ImConstants.chatServer = server.httpUrl
        ImConstants.websocketServer.value = server.webSocketUrl
        DdHttpClient.initDDOkhttpRequest(app, HttpConfig())
        // Alice's session is written straight into UserConstants: the token comes from a real
        // /login, and the UserInfo carries only an id and a name.
        UserConstants.TOKEN = login("alice", "pw1")
        UserConstants.USER_INFO = UserInfo().apply { id = alice; name = "Alice" }
        bobToken = login("bob", "pw2")
        // Alice's IM connection and call listener, as the main screen starts them.
        val socket = app.getImSocket()
        // listening before the open: the status flow replays nothing, so a Connected that came first would be missed
        val connected = async(start = CoroutineStart.UNDISPATCHED) { socket.webSocketStatus.first { it == ConnectionState.Connected } }
        socket.init()
        socket.open()
        // If Connected does not arrive within 15 000 ms, withTimeout throws and set-up fails.
        withTimeout(15_000) { connected.await() }
        // Taken from the global Koin context; stop() later clears that context with stopKoin.
        GlobalContext.get().get<VoipManager>().init()
        // The kit keeps the first engine it is given for the process: give it this App's, as App's start does.
        SkyEngineKit::class.java.getDeclaredField("avEngineKit").apply { isAccessible = true }.set(null, null)
        SkyEngineKit.init(VoipEngine())
    }

    @After
    fun stop() {
        // Teardown order: the engine's current session is released first, then the socket's work
        // is cancelled while the server still runs, then the server stops and the Koin context is
        // cleared for the next test.
        SkyEngineKit.Instance().releaseCurrentSession()
        app.getImSocket().cancelAll()
        server.stop()
        stopKoin()
    }

    /**
     * Sends one POST and returns the reply body as text. The content type follows the body: a body
     * starting with { goes as JSON and any other as a form, so login("alice", "pw1") sends
     * username=alice&password=pw1 as a form while the create calls send JSON. A null token sends
     * no Authorization header. HttpURLConnection throws an IOException from inputStream on an
     * error status, so a rejected request fails the test.
     */
    private fun post(path: String, body: String, token: String?): String {
        val c = URL(server.httpUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", if (body.startsWith("{")) "application/json" else "application/x-www-form-urlencoded")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    /**
     * Reads data.accessToken.access_token from the login reply; if any of these keys is missing,
     * the chain ends in a NullPointerException.
     */
    private fun login(account: String, password: String) = JSON.parseObject(post("/login", "username=$account&password=$password", null))
        .getJSONObject("data").getJSONObject("accessToken").getString("access_token")

    /** The room as Bob's client sees it: its status and each member's (0 invited, 1 in, 2 left, 3 refused). */
    private fun room(id: String): JSONObject = JSON.parseObject(post("/api/conference/getInfo", "id=$id", bobToken)).getJSONObject("data")

    /**
     * Takes the first member whose userId matches. A user who is not in the room throws
     * NoSuchElementException, which inside until() ends the test at once instead of retrying.
     */
    private fun statusOf(room: JSONObject, userId: String) =
        room.getJSONArray("users").map { it as JSONObject }.first { it.getString("userId") == userId }.getIntValue("status")

    /**
     * Polls for up to 15 000 ms. Each round idles the main looper so that work posted to it runs,
     * then sleeps 20 ms. assertTrue checks the condition once more, so a timeout fails the test
     * instead of returning quietly.
     */
    private fun until(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    /**
     * Each nextStartedActivity call takes one intent off the app's queue, and ?: next keeps the
     * last intent taken while the queue is empty. The loop therefore walks the queued intents in
     * order and stops at the first one naming type. That intent builds the activity, and setup()
     * takes it through its start-up lifecycle.
     */
    private fun <T : Activity> opened(type: Class<T>): ActivityController<T> {
        var next: Intent? = null
        until { next = shadowOf(app).nextStartedActivity ?: next; next?.component?.className == type.name }
        return Robolectric.buildActivity(type, next).setup()
    }

    private fun <T : Activity> openedScreen(type: Class<T>): T = opened(type).get()

    private fun openedScreen() = openedScreen(CallSingleActivityKt::class.java)

    /**
     * Works like opened() on the queue of started services; the intent it finds builds the
     * service, which is created and then handed one onStartCommand with flags 0 and startId 1.
     */
    private fun <T : Service> startedService(type: Class<T>): T {
        var next: Intent? = null
        until { next = shadowOf(app).nextStartedService ?: next; next?.component?.className == type.name }
        return Robolectric.buildService(type, next).create().startCommand(0, 1).get()
    }

    /** The views that the services put over other apps. */
    private fun overlays(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views
            .filter { (it.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }

    /**
     * The text of the call screen's call_state view, which the tests compare with string resources
     * such as in_meeting.
     */
    private fun Activity.state() = findViewById<TextView>(R.id.call_state).text.toString()

    /** The chat's call sheet for Alice's private conversation with Bob: a tap on [button]. */
    private fun callFromTheChat(button: Int): Activity {
        // A bare Activity hosts the sheet. The conversation is private with toId bob, so the
        // tapped button leads to a one-to-one call with Bob, and the result is the
        // CallSingleActivityKt screen that openedScreen() finds.
        val chat = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sheet = VideoBottomDialog(chat, R.style.transparentFrameWindowStyle,
            ConversationInfo().apply { conversationType = "PRIVATE"; toId = bob; toName = "Bob" })
        sheet.show()
        sheet.findViewById<View>(button).performClick()
        return openedScreen()
    }

    /**
     * Alice calls by video. Once the session has a conferenceId, the room exists on the server as
     * single_video; Bob answers, the screen reaches in_meeting, and Alice's hang-up closes the
     * screen.
     */
    @Test
    fun aVideoCallFromTheChatIsAnsweredByBobAndHungUpHere() {
        val screen = callFromTheChat(R.id.video)
        // The conferenceId is set only after the screen has opened, so the test polls for it
        // before reading the room.
        until { SkyEngineKit.Instance().currentSession?.conferenceId != null }
        val roomId = SkyEngineKit.Instance().currentSession.conferenceId
        assertEquals("single_video", room(roomId).getString("type"))

        // Bob joins with two requests: agreeInvite, then a NOTICE with the conference.join action
        // sent to the room's chat. The test waits for in_meeting only after both.
        post("/api/conference/agreeInvite", "conferenceId=$roomId&isAudio=1&isVideo=1", bobToken)
        post("/api/chat/send", JSON.toJSONString(mapOf("type" to "NOTICE", "conversationType" to "CHATROOM", "toId" to roomId,
            "content" to mapOf("action" to "conference.join", "conferenceId" to roomId))), bobToken)
        until { screen.state() == screen.getString(R.string.in_meeting) }

        screen.findViewById<View>(R.id.hang_up).performClick()
        // isFinishing is checked right after the click. The room's status reaching 9 and Alice's
        // member status reaching 2 (left) are polled for instead.
        assertTrue(screen.isFinishing)
        until { room(roomId).getIntValue("status") == 9 }
        assertEquals(2, statusOf(room(roomId), alice))
    }

    /**
     * A voice call opens on waiting_agree with Bob's name. Bob's current room is the new one, with
     * him invited (0), and his refusal finishes the screen, shows refused_meeting and leaves no
     * current session.
     */
    @Test
    fun aVoiceCallFromTheChatRingsBobAndEndsWhenBobRefuses() {
        val screen = callFromTheChat(R.id.voice)
        assertEquals("Bob", screen.findViewById<TextView>(R.id.nickname).text.toString())
        assertEquals(screen.getString(R.string.waiting_agree), screen.state())
        until { SkyEngineKit.Instance().currentSession?.conferenceId != null }
        val roomId = SkyEngineKit.Instance().currentSession.conferenceId
        // It rings on Bob's side: the room is his current one, with him invited.
        assertEquals(roomId, JSON.parseObject(post("/api/conference/getCurrentInfoByUser", "", bobToken)).getJSONObject("data").getString("id"))
        assertEquals(0, statusOf(room(roomId), bob))

        post("/api/conference/refuseInvite", "conferenceId=$roomId", bobToken)
        until { screen.isFinishing }
        assertEquals(screen.getString(R.string.refused_meeting), screen.state())
        assertEquals(null, SkyEngineKit.Instance().currentSession)
    }

    @Test
    fun bobsCallRingsHereIsAnsweredAndHungUp() {
        val roomId = JSON.parseObject(post("/api/conference/create",
            """{"title":"Bob","type":"single_audio","mode":0,"userIds":["$alice"]}""", bobToken)).getJSONObject("data").getString("conferenceId")

        // The invitation comes over the IM socket and opens the ringing call screen.
        val screen = openedScreen()
        assertEquals(screen.getString(R.string.has_user_invite_you_to_meeting), screen.state())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.accept_audio).visibility)

        screen.findViewById<View>(R.id.accept_audio).performClick()
        until { screen.state() == screen.getString(R.string.in_meeting) }
        assertEquals(1, statusOf(room(roomId), alice))

        // Hang-up during the call finishes the screen at once; the test then polls until Alice's
        // member status is 2, after which the room's status must be 9.
        screen.findViewById<View>(R.id.hang_up).performClick()
        assertTrue(screen.isFinishing)
        until { statusOf(room(roomId), alice) == 2 }
        assertEquals(9, room(roomId).getIntValue("status"))
    }

    @Test
    fun refusingTheRingingCallTellsBob() {
        val roomId = JSON.parseObject(post("/api/conference/create",
            """{"title":"Bob","type":"single_video","mode":0,"userIds":["$alice"]}""", bobToken)).getJSONObject("data").getString("conferenceId")

        val screen = openedScreen()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.accept_video).visibility)
        screen.findViewById<View>(R.id.hang_up).performClick()
        until { statusOf(room(roomId), alice) == 3 }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aMeetingInvitationIsJoinedMinimisedToTheFloatingWindowAndLeft() {
        val roomId = JSON.parseObject(post("/api/conference/create",
            """{"title":"Weekly","type":"multi_video","mode":0,"userIds":["$alice"]}""", bobToken)).getJSONObject("data").getString("conferenceId")

        // The invitation screen: join by voice.
        openedScreen(VideoInActivity::class.java).findViewById<View>(R.id.accept_audio).performClick()
        val first = opened(VideoActivityKt::class.java)
        until { statusOf(room(roomId), alice) == 1 }

        // Minimised (overlay allowed): the screen closes and the floating window stands in for it.
        ShadowSettings.setCanDrawOverlays(true)
        first.get().findViewById<View>(R.id.minimize).performClick()
        assertTrue(first.get().isFinishing)
        // The finished screen is moved through pause and stop before the test looks for the
        // floating service. Exactly one overlay window must then be on screen, and a click on it
        // reopens the meeting.
        first.pause().stop()
        startedService(FloatingVoipService::class.java)
        val window = overlays().single()
        window.performClick()

        // A tap on it brings the meeting back; leaving it tells the server.
        val meeting = openedScreen(VideoActivityKt::class.java)
        // The reopened meeting carries fromFloatingView. For Alice, who was invited, the hang_up
        // button reads leave; pressing it sets her status to 2 and ends the current session.
        assertTrue(meeting.intent.getBooleanExtra("fromFloatingView", false))
        assertEquals(meeting.getString(R.string.leave), meeting.findViewById<TextView>(R.id.hang_up).text.toString())
        meeting.findViewById<View>(R.id.hang_up).performClick()
        until { statusOf(room(roomId), alice) == 2 }
        assertEquals(null, SkyEngineKit.Instance().currentSession)
    }

    /** The app in the background, allowed to show windows over other apps. */
    private fun inTheBackground() {
        // A single RunningAppProcessInfo for this package with IMPORTANCE_CACHED makes the process
        // look backgrounded to code that asks ActivityManager. Overlays are allowed as well, so
        // the floating bars can be added.
        val activities = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activities).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(app.packageName, 1, null)
            .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
        ShadowSettings.setCanDrawOverlays(true)
    }

    @Test
    fun aMeetingInvitationInTheBackgroundShowsTheFloatingBarWhoseRefusalTellsBob() {
        inTheBackground()
        val roomId = JSON.parseObject(post("/api/conference/create",
            """{"title":"Weekly","type":"multi_video","mode":0,"userIds":["$alice"]}""", bobToken)).getJSONObject("data").getString("conferenceId")

        startedService(MultiCallFloatService::class.java)
        assertEquals("Weekly", overlays().single().findViewById<TextView>(R.id.video_name).text.toString())
        overlays().single().findViewById<View>(R.id.hang_up).performClick()
        until { statusOf(room(roomId), alice) == 3 }
        assertTrue(overlays().isEmpty())
    }

    @Test
    fun aCallWhileInTheBackgroundRingsInTheFloatingBarAndOpensTheCallScreen() {
        inTheBackground()
        JSON.parseObject(post("/api/conference/create",
            """{"title":"Bob","type":"single_audio","mode":0,"userIds":["$alice"]}""", bobToken))

        startedService(SingleCallFloatService::class.java)
        val bar = overlays().single()
        assertEquals("Bob", bar.findViewById<TextView>(R.id.call_name).text.toString())
        bar.findViewById<View>(R.id.answer).performClick()
        val screen = openedScreen()
        assertEquals(screen.getString(R.string.has_user_invite_you_to_meeting), screen.state())
        assertTrue(overlays().isEmpty())
    }

    @Test
    fun aMeetingStartedHereInvitesBobAndItsOwnerEndsIt() {
        // What the meeting screen's start does with its topic and members.
        val meetingScreen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Creates the meeting with Bob as its only invitee. Bob starts out invited (0) until his
        // agreeInvite makes him a member (1).
        StartMeetingActivity.createConference("multi_video", false, null, "Weekly", mutableListOf(bob), meetingScreen, 0)
        val meeting = openedScreen(VideoActivityKt::class.java)
        until { SkyEngineKit.Instance().currentSession?.conferenceId != null }
        val roomId = SkyEngineKit.Instance().currentSession.conferenceId
        assertEquals(0, statusOf(room(roomId), bob))

        // Bob joins; the owner's hang-up asks how to leave, and ending the meeting ends it for all.
        post("/api/conference/agreeInvite", "conferenceId=$roomId&isAudio=1&isVideo=0", bobToken)
        until { statusOf(room(roomId), bob) == 1 }
        meeting.findViewById<View>(R.id.hang_up).performClick()
        // Idling lets the ExitFragment attach before the fragment list is searched. Clicking the
        // sheet's option with that label must end the meeting: the room's status goes to 9 and the
        // screen finishes.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = meeting.supportFragmentManager.fragments.single { it is ExitFragment }
        clickText(sheet.requireView(), "结束会议")
        until { room(roomId).getIntValue("status") == 9 }
        assertTrue(meeting.isFinishing)
    }

    @Test
    fun aMeetingIsJoinedByItsNumberOnTheMeetingScreen() {
        val roomId = JSON.parseObject(post("/api/conference/create",
            """{"title":"Weekly","type":"multi_video","mode":0,"userIds":["$alice"]}""", bobToken)).getJSONObject("data").getString("conferenceId")
        // Opening the invitation screen takes its intent off the queue, so the null check below
        // sees only what the join button starts.
        opened(VideoInActivity::class.java) // the invitation rings first

        // The meeting screen as a page's joinConference opens it: without a number, nothing opens.
        val screen = Robolectric.buildActivity(StartMeetingActivity::class.java,
            Intent(app, StartMeetingActivity::class.java).putExtra("meetingType", "join")).setup().get()
        // With the number field still empty, join must start no activity.
        clickText(screen.window.decorView, screen.getString(R.string.join))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(app).nextStartedActivity)

        // The number typed into the screen's field.
        fun field(n: SemanticsNode): SemanticsNode? = n.takeIf { SemanticsActions.SetText in it.config } ?: n.children.firstNotNullOfOrNull { field(it) }
        // field() searches depth first for the first node with a SetText action, the number field.
        // Invoking that action with roomId sets the text as typing would, and the idle that
        // follows lets the screen take the new value before join is clicked.
        field(root(screen.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(roomId))
        shadowOf(Looper.getMainLooper()).idle()
        clickText(screen.window.decorView, screen.getString(R.string.join))
        val meeting = openedScreen(VideoActivityKt::class.java)
        // The meeting screen receives the typed number as its EXTRA_CONFERENCE_ID, and Alice
        // becomes a member (1).
        assertEquals(roomId, meeting.intent.getStringExtra(VideoActivityKt.EXTRA_CONFERENCE_ID))
        until { statusOf(room(roomId), alice) == 1 }
    }

    /**
     * Depth-first search of the view tree for the first view that is a ViewRootForTest, the
     * Compose host whose semantics the tests read; returns null if there is none.
     */
    private fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /** Clicks the Compose node that shows the text. */
    private fun clickText(view: View, text: String) {
        // Children are searched before the node itself, so the deepest match wins. A node matches
        // when it has an OnClick action and a direct child whose Text equals text exactly. The !!
        // calls fail the test with a NullPointerException when no such node or action exists.
        fun find(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { find(it) }
            ?: n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } }
        find(root(view)!!.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}

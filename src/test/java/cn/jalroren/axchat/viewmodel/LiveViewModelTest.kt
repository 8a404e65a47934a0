/*
 * Opens LiveActivity for a conference Alice created on the server and checks that its view model
 * and title take that conference's details. The test signs Alice in over raw HTTP and creates a
 * multi_video conference titled Launch. It then builds the activity with that id and the title
 * Live. The view model's conferenceState should leave Init or Loading and reach Success as replies
 * arrive on the main looper, which the loop runs for up to 30 s. Last, 100 ms more of looper time
 * passes before the test checks that the screen title reads Launch.
 */
package cn.jalroren.axchat.viewmodel

import android.content.Intent
import android.os.Looper
import cn.jalroren.axchat.activity.LiveActivity
import cn.jalroren.axchat.activity.ConferenceState
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.UserConstants
import com.alibaba.fastjson.JSON
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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
import java.net.URL

/**
 * The live screen (LiveActivity): the live's title and the users whose streams it shows come from
 * the IM server. (The streams themselves need WebRTC's native engine, which does not load on the JVM.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LiveViewModelTest {

    /**
     * Port 0 takes any free port, read back through server.httpUrl.
     */
    private val server = ImServer().start(0)

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    private fun post(path: String, body: String, token: String?): String {
        val c = URL(server.httpUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // The content type follows the body: one starting with { goes as JSON, anything else as a
        // form, so one helper serves both login and conference creation.
        c.setRequestProperty("Content-Type", if (body.startsWith("{")) "application/json" else "application/x-www-form-urlencoded")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    @Test
    fun theLiveScreenLoadsItsTitleAndStreamers() {
        val alice = server.addUser("alice", "pw1", "Alice")
        ImConstants.chatServer = server.httpUrl
        DdHttpClient.initDDOkhttpRequest(RuntimeEnvironment.getApplication(), HttpConfig())
        UserConstants.TOKEN = JSON.parseObject(post("/login", "username=alice&password=pw1", null))
            .getJSONObject("data").getJSONObject("accessToken").getString("access_token")
        // The id comes back at data.conferenceId; userIds is empty, so Alice is the only member.
        val live = JSON.parseObject(post("/api/conference/create", """{"title":"Launch","type":"multi_video","mode":1,"userIds":[]}""", UserConstants.TOKEN))
            .getJSONObject("data").getString("conferenceId")

        // Joined by its number from the meeting screen, as StartMeetingActivityAction.joinClick opens it.
        val screen = Robolectric.buildActivity(LiveActivity::class.java, Intent(RuntimeEnvironment.getApplication(), LiveActivity::class.java)
            .putExtra("conferenceId", live).putExtra("title", "Live")).setup().get()
        val model = screen.liveViewModel
        val end = System.currentTimeMillis() + 30_000
        // Loops only while the state is Init or Loading, so any other state, failures included,
        // reaches the assertion below rather than running out the 30 s.
        while (model.conferenceState.value.let { it is ConferenceState.Init || it is ConferenceState.Loading } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Success holds the title and the ids of the users whose streams are shown; with no
        // invitees that is Alice alone.
        assertEquals(ConferenceState.Success("Launch", listOf(alice)), model.conferenceState.value)
        // idleFor moves the main looper's clock on 100 ms, so delayed work queued there runs
        // before the title is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        assertEquals("Launch", screen.title)
    }
}

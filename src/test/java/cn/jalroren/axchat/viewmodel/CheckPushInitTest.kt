/*
 * Before each test, points the app at an ImServer holding Alice: it writes the server's
 * server.json into the download folder, reloads the config and rebuilds the HTTP client. The test
 * then reports a Xiaomi device, logs in, runs CheckPushInit with Koin's MainViewModel, and polls
 * the server until Alice has one device whose manufacturer and push token match. Last, it
 * broadcasts a clicked MiPushMessage to the app's own package and looks for a started activity
 * that carries the chat deep link for the message's toId.
 */
package cn.jalroren.axchat.viewmodel

import android.content.Intent
import android.os.Environment
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.ui.group.waitFor
import com.alibaba.fastjson.JSONObject
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.imserver.ImServer
import torrirex.DdHttpClient
import torrirex.HttpConfig
import torrirex.ResponseCallback
import torrirex.TokenStore
import java.io.File

/**
 * Push on a Xiaomi phone, started as the main screen starts it (CheckPushInit): the push SDK answers with a
 * registration id, the app registers it with the IM server on 127.0.0.1, and a pushed message that the user
 * taps reaches the app's receiver, which opens the chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class CheckPushInitTest {

    private lateinit var server: ImServer

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        server = ImServer().start(0)
        server.addUser("alice", "pw1", "Alice")
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "axchat")
        dir.mkdirs()
        File(dir, "server.json").writeText(server.serverJson())
        runBlocking { AppRepository.loadConfig() }
        // The application's HTTP client was set up before server.json was written, so it is built
        // again to use the new address.
        DdHttpClient.initDDOkhttpRequest(RuntimeEnvironment.getApplication(), HttpConfig())
    }

    @After
    fun tearDown() {
        server.stop()
        // stopKoin clears Koin's global context, so the next test's application can start it
        // afresh.
        stopKoin()
    }

    @Test
    fun theRegistrationIdReachesTheServerAndATappedPushOpensTheChat() {
        ShadowBuild.setManufacturer("Xiaomi")
        val app = RuntimeEnvironment.getApplication()
        LoginClientKt.doLogin("alice", "pw1", ResponseCallback<JSONObject> { })
        // The login callback does nothing, so completion is detected by the stored token becoming
        // non-empty.
        waitFor { !UserConstants.getToken().isNullOrEmpty() }

        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        CheckPushInit(activity, GlobalContext.get().get<MainViewModel>()).invoke()
        // This is a lambda, so each poll reads the server's store again.
        val devices = { server.store().devicesOf(server.userIdOf("alice")) }
        waitFor { devices().size() == 1 }
        val device = devices()[0].asJsonObject
        // The manufacturer was set as Xiaomi, and the server holds it uppercased.
        assertEquals("XIAOMI", device["manufacturer"].asString)
        assertEquals(TokenStore.tokenMap["xiaomi"], device["pushToken"].asString)

        // The user taps the pushed message's notification: the push service hands it to the app's receiver.
        val message = MiPushMessage().apply { extra = mapOf("toId" to "bob", "messageId" to "m1", "conversationType" to "single") }
        // The broadcast is limited to the app's package, so only its own receiver gets it,
        // carrying the message under the clicked-message extra.
        app.sendBroadcast(
            Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.packageName)
                .putExtra(PushMessageReceiver.EXTRA_CLICKED_MESSAGE, message)
        )
        ShadowLooper.idleMainLooper()
        // generateSequence drains every recorded start until it gets null, so the check accepts
        // the chat intent wherever it falls among them.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(opened.any { it.data.toString() == "push://${app.packageName}/chat" && it.getStringExtra("toId") == "bob" })
    }
}

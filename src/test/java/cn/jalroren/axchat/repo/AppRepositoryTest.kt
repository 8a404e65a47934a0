/*
 * Tests AppRepository and LoginClientKt against the ImServer stub. setUp writes the server setting
 * file for a fresh server, so each loadConfig call points the app at it. The tests cover loading
 * the config, logging in and then fetching the current user, and logging out. The state they check
 * lives in process-wide objects (ImConstants, UserConstants, AppRepository's flows,
 * LoginClientKt.loginState), so each test sets what it relies on itself.
 */
package cn.jalroren.axchat.repo

import android.app.Application
import android.os.Environment
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.ui.group.waitFor
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.imserver.ImServer
import torrirex.AppContext
import torrirex.DdHttpClient
import torrirex.HttpConfig
import torrirex.ResponseCallback
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppRepositoryTest {

    private lateinit var server: ImServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Set before any code reads the application through AppContext.
        AppContext.app = app
        server = ImServer().start(0)
        // The app's own server setting: Download/axchat/server.json.
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "axchat")
        dir.mkdirs()
        File(dir, "server.json").writeText(server.serverJson())
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun startReadsTheServerSettingAndTheServersConfig() {
        val state = runBlocking { AppRepository.loadConfig() }

        // The state's text becomes the failure message, so an error state shows what went wrong.
        assertTrue(state.toString(), state is ConfigState.OnFinished)
        assertEquals(server.httpUrl, ImConstants.chatServer)
        assertEquals(server.webSocketUrl, ImConstants.websocketServer.value)
        // state.data is the server's config, whose chatServer is the stub's own URL.
        assertEquals(server.httpUrl, state.data?.getString("chatServer"))
        // loadConfig also publishes its result on AppRepository.config.
        assertEquals(state, AppRepository.config.value)
    }

    @Test
    fun theSignedInUserComesBackWithTheAccountOfTheLogIn() {
        server.addUser("alice", "pw1", "Alice")
        runBlocking { AppRepository.loadConfig() }
        // Initialised after loadConfig, so the HTTP client uses the loaded server.
        DdHttpClient.initDDOkhttpRequest(app, HttpConfig())
        LoginClientKt.login("alice", "pw1", object : ResponseCallback<JSONObject> { override fun onSuccess(data: JSONObject?) {} })
        // The log-in callback does nothing; success is seen through loginState instead.
        waitFor { LoginClientKt.loginState.value is LoginClientKt.LoginState2.LoginStateOnSuccess }

        var answered = false
        // Asked only after log-in succeeded, so the request carries Alice's token.
        LoginClientKt.getCurrentUserInfo(object : ResponseCallback<JSONObject> { override fun onSuccess(data: JSONObject?) { answered = true } })
        waitFor { answered }

        // The log-in page is filled in with it after a log-out.
        assertEquals("alice", UserConstants.ACCOUNT_NUM)
    }

    @Test
    fun logOutForgetsTheSessionAndOpensTheLogInPage() {
        runBlocking { AppRepository.loadConfig() }
        UserConstants.setTOKEN("token-1")
        // Moving the state away from Init lets the check below show that clearAndToLogin reset it.
        LoginClientKt.changeState(LoginClientKt.LoginState2.LoginStateOnEmpty)
        var done = false

        AppRepository.clearAndToLogin { done = true }

        // Checked right after the call with no wait, so the callback must run before
        // clearAndToLogin returns.
        assertTrue(done)
        assertEquals("", UserConstants.getToken())
        assertTrue(AppRepository.loggedOut.value)
        assertEquals(LoginClientKt.LoginState2.LoginStateInit, LoginClientKt.loginState.value)
        // The log-in page was started through the application, so it is the application's next
        // started activity.
        val started = shadowOf(app).nextStartedActivity
        assertEquals("cn.jalroren.axchat.ui.user.LoginActivity", started.component?.className)
    }
}

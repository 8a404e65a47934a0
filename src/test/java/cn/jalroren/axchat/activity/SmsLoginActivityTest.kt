package cn.jalroren.axchat.activity

import android.content.Intent
import android.os.Environment
import cn.jalroren.axchat.SplashActivityNew
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.viewmodel.HttpRequestState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.imserver.ImServer
import torrirex.DdHttpClient
import torrirex.HttpConfig
import java.io.File
import java.util.concurrent.TimeUnit

/** Log-in by SMS code against the IM server on 127.0.0.1, then log-out. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class SmsLoginActivityTest {

    private lateinit var server: ImServer

    @Before
    fun setUp() {
        // Frames run only as the clock moves, so the screen's spinners do not keep the looper busy.
        ShadowChoreographer.setPaused(true)
        server = ImServer().start(0)
        server.setUserPhone(server.addUser("alice", "pw1", "Alice"), PHONE)
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "axchat")
        dir.mkdirs()
        File(dir, "server.json").writeText(server.serverJson())
        runBlocking { AppRepository.loadConfig() }
        // The app read its server before the setting was written: it reads it again.
        DdHttpClient.initDDOkhttpRequest(RuntimeEnvironment.getApplication(), HttpConfig())
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun logInBySmsCodeThenLogOut() {
        val activity = Robolectric.buildActivity(SmsLoginActivity::class.java).setup().get()
        logIn(activity)

        val state = LoginClientKt.loginState.value as LoginClientKt.LoginState2.LoginStateOnSuccess
        assertEquals("Alice", state.userInfo.name)
        assertEquals(state.accessToken, UserConstants.getToken())
        waitFor { activity.isFinishing }

        AppRepository.clearAndToLogin()
        assertEquals("", UserConstants.getToken())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = app.nextStartedActivity
        assertTrue(started.component?.className == "cn.jalroren.axchat.SplashActivityNew")
        app.clearNextStartedActivities()
        // the start after the log-out asks for a log-in again, and logging in opens the main screen
        Robolectric.buildActivity(SplashActivityNew::class.java, started).setup()
        var next: Intent? = null
        waitFor { next = app.nextStartedActivity; next != null }
        assertEquals(SmsLoginActivity::class.java.name, next?.component?.className)
        logIn(Robolectric.buildActivity(SmsLoginActivity::class.java, next).setup().get())
        waitFor { next = app.nextStartedActivity; next != null }
        assertEquals(MainActivityKt::class.java.name, next?.component?.className)
    }

    private fun logIn(activity: SmsLoginActivity) {
        val model = activity.smsLoginViewModel
        model.requestSms(PHONE)
        waitFor { model.smsRequestState.value == HttpRequestState.OnSuccess }
        model.verifyCredentials(false, PHONE, server.lastSmsCode(PHONE))
        waitFor { LoginClientKt.loginState.value is LoginClientKt.LoginState2.LoginStateOnSuccess }
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    private companion object {
        const val PHONE = "13900000000"
    }
}

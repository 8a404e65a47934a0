package cn.jalroren.axchat.activity

import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import cn.jalroren.axchat.R
import cn.jalroren.axchat.SplashActivityNew
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.ui.user.LoginActivity
import cn.jalroren.axchat.viewmodel.HttpRequestState
import cn.jalroren.axchat.ui.group.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import stubs.imserver.ImServer
import torrirex.DdHttpClient
import torrirex.HttpConfig
import java.io.File

/**
 * Log-in by SMS code against the IM server on 127.0.0.1, by tapping the screen as drawn at 320x470.
 * One test a class: after a class's first test the screen no longer recomposes on what is typed
 * (Surefire runs each class in its own JVM).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class, qualifiers = "w320dp-h470dp")
abstract class SmsLogin {

    protected lateinit var server: ImServer

    @Before
    fun setUp() {
        // Frames run only as the clock moves, so the screen's spinners do not keep the looper busy.
        ShadowChoreographer.setPaused(true)
        server = ImServer().start(0).setConfig("updatePasswordUrl", PASSWORD_PAGE).setConfig("isEnableSmsLogin", "true")
        server.setUserPhone(server.addUser("alice", "secret1", "Alice"), PHONE)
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

    /** As a user would: the SMS code field and Login lie in the window; types the phone, taps 获取验证码, types the code sent, taps Login. */
    protected fun logIn(activity: SmsLoginActivity, phone: String) {
        val window = activity.window.decorView
        waitFor { roots(activity).isNotEmpty() } // attached at the first frame
        val screen = nodes(roots(activity).first())
        val fields = screen.filter { SemanticsActions.SetText in it.config }
        val codeField = fields.single { SEND in texts(it) }
        for (node in listOf(codeField, clickable(screen, activity.getString(R.string.login)))) {
            val b = node.boundsInWindow
            assertTrue("$b lies in the window", b.left >= 0 && b.top >= 0 && b.right <= window.width && b.bottom <= window.height)
        }
        type(activity, phone) { it.first() }
        tap(roots(activity).first(), SEND)
        waitFor { activity.smsLoginViewModel.smsRequestState.value == HttpRequestState.OnSuccess }
        type(activity, server.lastSmsCode(phone)) { it[fields.indexOf(codeField)] }
        tap(roots(activity).first(), activity.getString(R.string.login))
    }

    /** The Compose roots of the screen and of the dialogs over it, laid out as a frame would. */
    protected fun roots(activity: SmsLoginActivity): List<ViewRootForTest> =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView })
            .mapNotNull { composeRoot(it) }.onEach { it.measureAndLayoutForTest() }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    private fun nodes(root: ViewRootForTest) = flatten(root.semanticsOwner.unmergedRootSemanticsNode)

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flatten(it) }

    protected fun texts(node: SemanticsNode) = flatten(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The innermost clickable thing that shows label. */
    private fun clickable(nodes: List<SemanticsNode>, label: String) = nodes.last { SemanticsActions.OnClick in it.config && label in texts(it) }

    protected fun tap(root: ViewRootForTest, label: String) {
        clickable(nodes(root), label).config[SemanticsActions.OnClick].action?.invoke()
    }

    private fun type(activity: SmsLoginActivity, text: String, field: (List<SemanticsNode>) -> SemanticsNode) {
        field(nodes(roots(activity).first()).filter { SemanticsActions.SetText in it.config })
            .config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        waitFor { text in nodes(roots(activity).first()).flatMap { n -> n.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) }.orEmpty() } }
    }

    protected companion object {
        const val PHONE = "13900000000"
        const val WEAK_PHONE = "13900000001"
        const val SEND = "获取验证码"
        const val PASSWORD_PAGE = "http://127.0.0.1/password.html"
    }
}

/**
 * Log-in, then log-out; the start after it asks for the log-in again on the log-in page, whose SMS
 * button opens the SMS screen over it; that screen's "Pwd login" goes back to it, and the log-in by
 * password there opens the main screen.
 */
class SmsLoginActivityTest : SmsLogin() {
    @Test
    fun logInBySmsCodeThenLogOutThenByPassword() {
        val activity = Robolectric.buildActivity(SmsLoginActivity::class.java).setup().get()
        logIn(activity, PHONE)
        waitFor { LoginClientKt.loginState.value is LoginClientKt.LoginState2.LoginStateOnSuccess }

        val state = LoginClientKt.loginState.value as LoginClientKt.LoginState2.LoginStateOnSuccess
        assertEquals("Alice", state.userInfo.name)
        assertEquals(state.accessToken, UserConstants.getToken())
        waitFor { activity.isFinishing }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(MainActivityKt::class.java.name, app.nextStartedActivity?.component?.className)

        AppRepository.clearAndToLogin()
        assertEquals("", UserConstants.getToken())
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity?.component?.className)
        app.clearNextStartedActivities()
        // the start after the log-out asks for a log-in again, on the log-in page
        val splash = Robolectric.buildActivity(SplashActivityNew::class.java).setup()
        var next: Intent? = null
        waitFor { next = app.nextStartedActivity; next != null }
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        splash.destroy() // the page opens as a new task (CLEAR_TASK), which ends the splash
        app.clearNextStartedActivities()
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup()
        login.get().findViewById<View>(R.id.sms_login).performClick()
        waitFor { next = app.nextStartedActivity; next != null }
        assertEquals(SmsLoginActivity::class.java.name, next?.component?.className)
        login.pause()
        val sms = Robolectric.buildActivity(SmsLoginActivity::class.java, next).setup().get()
        waitFor { roots(sms).isNotEmpty() }
        tap(roots(sms).first(), sms.getString(R.string.pwd_login))
        assertTrue(sms.isFinishing)
        assertFalse(login.get().isFinishing)
        login.resume() // back on the log-in page
        login.get().findViewById<EditText>(R.id.username).setText("alice")
        login.get().findViewById<EditText>(R.id.password).setText("secret1")
        login.get().findViewById<View>(R.id.login_button).performClick()
        waitFor { next = app.nextStartedActivity; next != null }
        assertEquals(MainActivityKt::class.java.name, next?.component?.className)
        assertTrue(login.get().isFinishing)
    }
}

/** An account whose password is weak (resultCode 5003) is offered the password change. */
class SmsLoginWeakPasswordTest : SmsLogin() {
    @Test
    fun weakPasswordLogInOffersThePasswordChange() {
        val carol = server.addUser("carol", "pw3", "Carol")
        server.setUserPhone(carol, WEAK_PHONE)
        server.setLoginResultCode(carol, 5003)
        val activity = Robolectric.buildActivity(SmsLoginActivity::class.java).setup().get()
        logIn(activity, WEAK_PHONE)

        var dialog: ViewRootForTest? = null
        waitFor { dialog = roots(activity).drop(1).find { "密码强度弱，请修改密码" in texts(it.semanticsOwner.unmergedRootSemanticsNode) }; dialog != null }
        tap(dialog!!, "确定")
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivityKt::class.java.name, page?.component?.className)
        assertEquals(PASSWORD_PAGE, page?.getStringExtra("url"))
    }
}

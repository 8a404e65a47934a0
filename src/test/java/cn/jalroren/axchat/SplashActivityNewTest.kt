package cn.jalroren.axchat

import android.os.Environment
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.ui.user.LoginActivity
import cn.jalroren.axchat.utils.VersionUtilKt
import cn.jalroren.axchat.viewmodel.SplashViewModel
import cn.jalroren.axchat.viewmodel.UpdateDialogState
import cn.jalroren.axchat.viewmodel.DialogState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.imserver.ImServer
import java.io.File

/** The start (App, then the splash) on the IM server stand-in, reached through the app's own server setting. */
abstract class SplashStart {

    protected lateinit var server: ImServer

    @Before
    fun setUp() {
        server = ImServer().start(0).setConfig("privacyPolicyUrl", "http://127.0.0.1/privacy.html")
        // The app's own server setting: Download/axchat/server.json.
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "axchat")
        dir.mkdirs()
        File(dir, "server.json").writeText(server.serverJson())
        runBlocking { AppRepository.loadConfig() }
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /** Lets the main looper and the app's background work (HTTP, data store) run until the condition holds. */
    protected fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }
}

/** The splash asks for the privacy consent on a first start and, once given, routes to the log-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class SplashActivityNewTest : SplashStart() {
    @Test
    fun firstStartAsksForThePrivacyConsentThenRoutesToLogIn() {
        val splash = Robolectric.buildActivity(SplashActivityNew::class.java).setup().get()
        waitFor { splash.splashViewModel.showPrivacyDialogState.value == DialogState.Show }

        // the consent dialog's accept button
        AgreePrivacyAndHidePolicy(splash, androidx.compose.runtime.mutableStateOf(true)).invoke()

        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: android.content.Intent? = null
        waitFor { next = next ?: app.nextStartedActivity; next != null }
        assertEquals(LoginActivity::class.java.name, next!!.component?.className)

        // The splash keeps running here: it stays quiet (OnEmpty) and opens the page only once.
        assertEquals(LoginClientKt.LoginState2.LoginStateOnEmpty, LoginClientKt.loginState.value)
        repeat(40) { ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(50) }
        assertEquals(null, app.nextStartedActivity)
    }
}

/** An update that the server offers: the splash shows its notes and downloads its package (a class of its own: the app's data store is process-wide). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class SplashUpdateTest : SplashStart() {
    @Test
    fun anOfferedUpdateShowsItsNotesAndItsPackageDownloads() {
        val apk = ByteArray(3000) { it.toByte() }
        server.offerUpdate("9.0.0", "Faster sign-in", apk)
        runBlocking { AppRepository.loadConfig() }
        val splash = Robolectric.buildActivity(SplashActivityNew::class.java).setup().get()
        waitFor { splash.splashViewModel.showUpdateDialog.value is UpdateDialogState.Show }
        waitFor { splash.splashViewModel.updateTextState.value == SplashViewModel.UpdateTextState.OnSuccess("Faster sign-in") }

        // the dialog's update button, on a phone whose maker has no app store channel
        MarketUpdateAction(splash, androidx.compose.runtime.mutableStateOf(AppRepository.configState)).invoke()
        var state: VersionUtilKt.UpdateState? = null
        waitFor { state = splash.versionUtilKt.downloadUpdateState.value; state is VersionUtilKt.UpdateState.FinishState }
        assertEquals(apk.toList(), File((state as VersionUtilKt.UpdateState.FinishState).path).readBytes().toList())
    }
}

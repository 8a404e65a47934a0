package com.dream.ngm_municipality.koal

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.runtime.mutableStateOf
import cn.jalroren.axchat.AgreePrivacyAndHidePolicy
import cn.jalroren.axchat.SplashActivityNew
import cn.jalroren.axchat.activity.CordovaWebViewActivity
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.viewmodel.DialogState
import com.drabevel.uikit.util.KztUikitUtils
import com.dream.ngm_municipality.R
import com.dream.ngm_municipality.koal.ui.VPNChangePasswordActivity
import com.dream.ngm_municipality.koal.ui.VPNSettingActivity
import kl.ssl.gmvpn.crypto.impl.jcajce.JcaTlsCryptoProvider
import kotlinx.coroutines.runBlocking
import okhttp3.internal.platform.Platform
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaActivity
import org.apache.cordova.CordovaWebView
import org.apache.cordova.PluginResult
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import ssl.jsse.provider.KlGMJsseProvider
import stubs.imserver.ImServer
import stubs.nsag.NsagGateway
import stubs.nsag.SystemTrust
import torrirex.BarEvent
import torrirex.PluginCallback
import torrirex.SpUtils
import java.io.File
import java.security.Security
import cn.jalroren.axchat.pluginmanager.PluginManager as ImPlugins

/**
 * The municipality VPN plugin as the program calls it: App registers it with the server's config, whose
 * plugin log-in is on, so the splash starts it as its login plugin; with no VPN account saved it opens the
 * VPN settings, where the user signs on to the gateway (a stand-in on 127.0.0.1); a Cordova page then opens
 * the VPN password change through ImNativeJs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class KoalPluginTest {
    private lateinit var platform: Platform

    @Before
    fun jvmTls() {
        platform = Platform.get()
        Platform.resetForTests()
    }

    @After
    fun restore() {
        Platform.resetForTests(platform)
        ImPlugins.unRegisterAllPlugin()
        SystemTrust.clear()
        KztUikitUtils.clearReplacements() // KoalPlugin.init swapped in the municipality's sign-on screens
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    private fun <T : Activity> openStarted(host: Activity, type: Class<T>): T {
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun theSplashLogsInThroughThePluginThenThePageChangesTheVpnPassword() {
        if (Security.getProvider("KLGMJSSE") == null) Security.addProvider(KlGMJsseProvider(JcaTlsCryptoProvider()))
        NsagGateway().addUser("li", "Old#pw1").use { gateway ->
            SystemTrust.of(gateway)
            val app = RuntimeEnvironment.getApplication()
            app.applicationInfo.nativeLibraryDir = app.filesDir.path
            val (host, port) = gateway.host().split(":")
            // The server's config: plugin log-in on, and the VPN gateway that KoalPlugin.init reads.
            val server = ImServer().start(0).setConfig("privacyPolicyUrl", "http://127.0.0.1/privacy.html")
                .setConfig("isEnablePluginLogin", "true").setConfig("koalVpnHost", host).setConfig("koalVpnPort", port)
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "axchat")
            dir.mkdirs()
            File(dir, "server.json").writeText(server.serverJson())
            runBlocking { AppRepository.loadConfig() }

            // The start: once the privacy consent is given the splash logs in through the login plugin; no VPN
            // account is saved, so the VPN settings open.
            val splash = Robolectric.buildActivity(SplashActivityNew::class.java).setup().get()
            waitFor { splash.splashViewModel.showPrivacyDialogState.value == DialogState.Show }
            AgreePrivacyAndHidePolicy(splash, mutableStateOf(true)).invoke()
            val settings = openStarted(splash, VPNSettingActivity::class.java)
            settings.findViewById<EditText>(R.id.et_user_name).setText("li")
            settings.findViewById<EditText>(R.id.et_pass_word).setText("Old#pw1")
            ShadowVpnService.setPrepareResult(null) // the user has granted the VPN permission
            settings.findViewById<View>(R.id.bt_login).performClick()

            // The gateway takes the sign-on; the JVM has no TUN device, so the tunnel start fails and so does the log-in.
            waitFor { LoginClientKt.loginState.value is LoginClientKt.LoginState2.LoginStateOnFailure }
            assertTrue(LoginClientKt.loginState.value is LoginClientKt.LoginState2.LoginStateOnFailure)
            assertEquals(setOf("li"), gateway.loggedInUsers())

            // A page in the Cordova screen asks for the VPN password change through ImNativeJs.
            val page = Robolectric.buildActivity(CordovaWebViewActivity::class.java, Intent().putExtra("url", "about:blank")).setup().get()
            val webView = CordovaActivity::class.java.getDeclaredField("appView").apply { isAccessible = true }.get(page) as CordovaWebView
            val answers = mutableListOf<PluginResult>()
            webView.pluginManager.getPlugin("ImNativeJs").execute("goChangeVPNPassword",
                """[{"name":"koalNsagVpnAndCaPlugin","params":{}}]""", object : CallbackContext("ImNativeJs1", webView) {
                    override fun sendPluginResult(pluginResult: PluginResult) { answers += pluginResult }
                })
            idle()
            assertEquals(PluginResult.Status.OK.ordinal, answers.last().status)
            val change = openStarted(page, VPNChangePasswordActivity::class.java)

            // A new password without a special character is refused before any request.
            change.findViewById<EditText>(R.id.et_old_password).setText("Old#pw1")
            change.findViewById<EditText>(R.id.et_new_password).setText("newpw22")
            change.findViewById<EditText>(R.id.et_new_password_again).setText("newpw22")
            change.findViewById<View>(R.id.bt_confirm).performClick()
            assertEquals("密码必须包括特殊字符", ShadowToast.getTextOfLatestToast())

            change.findViewById<EditText>(R.id.et_new_password).setText("New#pw22")
            change.findViewById<EditText>(R.id.et_new_password_again).setText("New#pw22")
            change.findViewById<View>(R.id.bt_confirm).performClick()
            waitFor { change.isFinishing }
            assertTrue(change.isFinishing)
            assertEquals(1, gateway.hits("/v1/tickets/tgtId/changePassword"))
            assertEquals("", SpUtils.getData("KOAL_CA_AND_NSAG_VPN_USER_NAME", "x"))
            server.stop()
        }
    }

    @Test
    fun aVpnFailureAfterTheSettingsScreenIsRecreatedReachesTheCaller() {
        val failures = mutableListOf<String>()
        val app = RuntimeEnvironment.getApplication()
        VPNSettingActivity.startActivity(app, object : PluginCallback {
            override fun onSuccess(result: com.alibaba.fastjson.JSONObject?) {}
            override fun onFailure(errorMsg: String) { failures += errorMsg }
        })
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(VPNSettingActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        screen.recreate() // e.g. the phone is turned
        EventBus.getDefault().post(BarEvent("KOAL_NSAG_SUCCESS_SETTING", "START_FAILED"))
        screen.pause().stop().destroy()
        assertEquals(listOf("start_failed"), failures)
    }
}

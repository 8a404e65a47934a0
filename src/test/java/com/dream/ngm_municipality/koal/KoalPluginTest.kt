package com.dream.ngm_municipality.koal

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import cn.dorvemex.cordova.plugin.nativeJs.ImNativeJs
import com.alibaba.fastjson.JSONObject
import com.drabevel.uikit.util.KztUikitUtils
import com.dream.ngm_municipality.R
import com.dream.ngm_municipality.koal.ui.VPNChangePasswordActivity
import com.dream.ngm_municipality.koal.ui.VPNSettingActivity
import kl.ssl.gmvpn.crypto.impl.jcajce.JcaTlsCryptoProvider
import okhttp3.internal.platform.Platform
import org.apache.cordova.CordovaInterfaceImpl
import org.apache.cordova.CordovaWebView
import org.apache.cordova.PluginEntry
import org.apache.cordova.PluginManager
import org.apache.cordova.PluginResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import ssl.jsse.provider.KlGMJsseProvider
import stubs.nsag.NsagGateway
import stubs.nsag.SystemTrust
import torrirex.AppContext
import torrirex.PluginCallback
import torrirex.SpUtils
import java.lang.reflect.Proxy
import java.security.Security
import cn.jalroren.axchat.pluginmanager.PluginManager as ImPlugins

/**
 * The municipality VPN plugin as the program calls it: the splash starts it as its login plugin, and with
 * no VPN account saved it opens the VPN settings, where the user signs on to the gateway (a stand-in on
 * 127.0.0.1); the page then opens the VPN password change through the Cordova bridge.
 */
@RunWith(RobolectricTestRunner::class)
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
        ImPlugins.pluginMap.clear()
        SystemTrust.clear()
        KztUikitUtils.clearReplacements() // KoalPlugin.init swapped in the municipality's sign-on screens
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
        return Robolectric.buildActivity(type, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun vpnSettingsSignOnThenThePageChangesTheVpnPassword() {
        if (Security.getProvider("KLGMJSSE") == null) Security.addProvider(KlGMJsseProvider(JcaTlsCryptoProvider()))
        NsagGateway().addUser("li", "Old#pw1").use { gateway ->
            SystemTrust.of(gateway)
            val app = RuntimeEnvironment.getApplication()
            AppContext.app = app
            app.applicationInfo.nativeLibraryDir = app.filesDir.path
            val (host, port) = gateway.host().split(":")
            val plugin = KoalPlugin()
            ImPlugins.registerPlugin(app, plugin, mapOf("koalVpnHost" to host, "koalVpnPort" to port.toInt()))

            // The splash starts the login plugin; no VPN account is saved, so the VPN settings open.
            val failures = mutableListOf<String>()
            val splash = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            plugin.loginStart(splash, mapOf(), object : PluginCallback {
                override fun onSuccess(result: JSONObject) {}
                override fun onFailure(errorMsg: String) { failures += errorMsg }
            })
            val settings = openStarted(splash, VPNSettingActivity::class.java)
            settings.findViewById<EditText>(R.id.et_user_name).setText("li")
            settings.findViewById<EditText>(R.id.et_pass_word).setText("Old#pw1")
            ShadowVpnService.setPrepareResult(null) // the user has granted the VPN permission
            settings.findViewById<View>(R.id.bt_login).performClick()

            // The gateway takes the sign-on; the JVM has no TUN device, so the tunnel start fails.
            waitFor { failures.isNotEmpty() }
            assertEquals(listOf("start_failed"), failures)
            assertEquals(setOf("li"), gateway.loggedInUsers())

            // The page asks for the VPN password change through the Cordova bridge.
            val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val answers = mutableListOf<PluginResult>()
            val webView = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CordovaWebView::class.java)) { _, m, a ->
                if (m.name == "sendPluginResult") answers += a[0] as PluginResult
                if (m.returnType == Boolean::class.javaPrimitiveType) false else null
            } as CordovaWebView
            PluginManager(webView, CordovaInterfaceImpl(page), listOf(PluginEntry("ImNativeJs", ImNativeJs::class.java.name, false)))
                .exec("ImNativeJs", "goChangeVPNPassword", "ImNativeJs1", """{"name":"koalNsagVpnAndCaPlugin","params":{}}""")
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
        }
    }
}

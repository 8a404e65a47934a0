package com.zentafen.nsagsdk.debug

import android.app.AlertDialog
import android.app.job.JobScheduler
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.zentafen.nsagsdk.R
import com.zentafen.nsagsdk.auth.TicketsDaemonService
import kl.ssl.gmvpn.crypto.impl.jcajce.JcaTlsCryptoProvider
import okhttp3.internal.platform.Platform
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowVpnService
import ssl.jsse.provider.KlGMJsseProvider
import stubs.nsag.NsagGateway
import stubs.nsag.SystemTrust
import com.zentafen.android.tun2sslp.api.Tun2sslp
import vpn.ShadowTunBuilder
import vpn.TunSystem
import java.security.Security

/**
 * The SDK's debug console drives the SDK: it sets the gateway (a stand-in on 127.0.0.1), signs on with a
 * password (the tickets daemon's job then keeps the ticket fresh) and starts the L3 VPN: the TUN comes up (TunSystem), then the start ends START_FAILED where the
 * tunnel engine's native library (libpasovat_android) would take over; stop closes the TUN. The L4 tunnel then
 * starts (SSL proxy and its TUN bridge) and stops.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [ShadowTunBuilder::class])
class KoalActivityTest {
    private lateinit var platform: Platform

    @Before
    fun jvmTls() {
        platform = Platform.get()
        Platform.resetForTests()
    }

    @After
    fun restore() {
        Platform.resetForTests(platform)
        SystemTrust.clear()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun fields(view: View): List<EditText> =
        if (view is EditText) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { fields(g.getChildAt(it)) } }.orEmpty()

    /** Clicks a console button and fills the dialog it opens. */
    private fun answer(console: KoalActivity, button: Int, vararg values: String) {
        console.findViewById<View>(button).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        fields(dialog.window!!.decorView).zip(values).forEach { (field, value) -> field.setText(value) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun theDiallersSecretCodeAddsTheConsoleToTheLauncher() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val entries = { app.packageManager.queryIntentActivities(launcher, 0).map { it.activityInfo.name } }
        assertEquals(listOf("cn.jalroren.axchat.SplashActivityNew"), entries())
        // The dialler's broadcast for *#*#6724#*#* reaches Launcher through the manifest's filter. Robolectric registers
        // the manifest's receivers by their actions alone, so the broadcast is sent without its data.
        val code = Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://6724"))
        assertEquals(listOf(Launcher::class.java.name), app.packageManager.queryBroadcastReceivers(code, 0).map { it.activityInfo.name })
        app.sendBroadcast(Intent(code.action))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf("cn.jalroren.axchat.SplashActivityNew", KoalActivity::class.java.name), entries().toSet())
        assertEquals("cn.jalroren.axchat.SplashActivityNew", app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className)
    }

    @Test
    fun theConsoleSetsTheHostSignsOnAndStartsAndStopsTheTunnels() {
        if (Security.getProvider("KLGMJSSE") == null) Security.addProvider(KlGMJsseProvider(JcaTlsCryptoProvider()))
        NsagGateway().addUser("bob", "pw2").use { gateway ->
            SystemTrust.of(gateway)
            val app = RuntimeEnvironment.getApplication()
            app.applicationInfo.nativeLibraryDir = app.filesDir.path
            // the package carries the L4 bridge's library (its calls are served by the Tun2sslp stand-in)
            java.io.File(app.filesDir, System.mapLibraryName("tun2sslp")).createNewFile()
            ShadowVpnService.setPrepareResult(null) // the user has granted the VPN permission
            val console = Robolectric.buildActivity(KoalActivity::class.java).setup().get()
            val text = { id: Int -> console.findViewById<TextView>(id).text.toString() }
            waitFor { console.findViewById<View>(R.id.nsag_bt_set_host).hasOnClickListeners() }

            answer(console, R.id.nsag_bt_set_host, gateway.host())
            waitFor { text(R.id.nsag_tv_console).contains("set host") }
            answer(console, R.id.nsag_bt_passwd_login, "bob", "pw2")
            waitFor { text(R.id.nsag_tv_state_1) == "SDK: Logged" && gateway.loggedInUsers().isNotEmpty() }
            assertEquals(setOf("bob"), gateway.loggedInUsers())

            // The sign-on scheduled the tickets daemon; its job checks the TGT and schedules the next check at
            // the TGT status' nextCheck (600 s).
            val jobs = app.getSystemService(JobScheduler::class.java)
            waitFor { jobs.allPendingJobs.isNotEmpty() }
            assertEquals(300_000L, jobs.allPendingJobs.single().maxExecutionDelayMillis)
            Robolectric.buildService(TicketsDaemonService::class.java).create().get().onStartJob(null)
            waitFor { jobs.allPendingJobs.single().maxExecutionDelayMillis == 600_000L }
            assertEquals(600_000L, jobs.allPendingJobs.single().maxExecutionDelayMillis)

            val system = TunSystem(app)
            console.findViewById<View>(R.id.nsag_bt_start_l3).performClick()
            waitFor { system.deliver(); text(R.id.nsag_tv_state_2) == "l3vpn: START_FAILED" }
            assertEquals("l3vpn: START_FAILED", text(R.id.nsag_tv_state_2))
            assertEquals(1, gateway.hits("/nsag/v1/my/vpn/ip"))
            assertEquals(gateway.vpnIpOf("bob") + "/32", system.config?.addresses?.single().toString())
            val tun = system.controller!!.get()
            assertTrue(tun.tunFd != null)

            console.findViewById<View>(R.id.nsag_bt_stop_l3).performClick()
            waitFor { system.deliver(); text(R.id.nsag_tv_state_2) == "l3vpn: STOPPED" }
            assertEquals(null, tun.tunFd)

            // The L4 tunnel: the SSL proxy comes up and takes the TUN through its bridge.
            console.findViewById<View>(R.id.nsag_bt_start_l4).performClick()
            waitFor { system.deliver(); text(R.id.nsag_tv_state_3) == "l4vpn: STARTED" }
            assertEquals("l4vpn: STARTED", text(R.id.nsag_tv_state_3))
            assertTrue(Tun2sslp.running && system.controller!!.get().tunFd != null)
            console.findViewById<View>(R.id.nsag_bt_stop_l4).performClick()
            waitFor { system.deliver(); text(R.id.nsag_tv_state_3) == "l4vpn: STOP" }
            assertEquals(false, Tun2sslp.running)
        }
    }
}

/*
 * Two tests of bringing up the tunnel. The first test wires real HTTP clients, the router,
 * PPSManager and VpnManager to a local NsagGateway and signs alice in. It then runs startVpn on
 * its own thread while the test thread pumps TunSystem.deliver and the main looper. The second
 * test drives TunManager.startTun alone while TunSystem refuses the interface. Around each test,
 * OkHttp's Platform is swapped for one chosen afresh and put back afterwards.
 */
package vpn

import app.auth.TerminalInfoProvider
import app.dns.DnsProxy
import app.dns.DnsTool
import app.dns.TerminalHeaderInterceptor
import app.logging.LogManager
import app.logging.LogRotator
import app.sdk.PPSManager
import android.os.Looper
import com.zentafen.nsagsdk.ServiceConfig
import com.zentafen.nsagsdk.VpnConfig
import com.zentafen.nsagsdk.VpnState
import com.zentafen.nsagsdk.vpn.TunParams
import net.bralaria.CidrBlock
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import okhttp3.internal.platform.Platform
import org.junit.After
import org.junit.Before
import stubs.nsag.GatewaySignOn
import stubs.nsag.NsagGateway
import torrirex.AcceptHeaderInterceptor
import torrirex.CookieJarManager
import torrirex.LoginStateInterceptor
import torrirex.NsagServiceRouter
import torrirex.PolicyParser
import torrirex.RouteCalculation
import torrirex.SecureHttpClientFactory
import torrirex.ServiceSettings
import torrirex.VpnStateHolder
import java.io.File
import kotlin.concurrent.thread
import java.security.Security
import kl.ssl.gmvpn.crypto.impl.jcajce.JcaTlsCryptoProvider
import ssl.jsse.provider.KlGMJsseProvider

/**
 * VPN connect through VpnManager against a stand-in gateway on 127.0.0.1: the SDK takes the gateway's
 * policy, address and DNS, and its TUN service builds the interface from them and gets a descriptor
 * (TunSystem). The tunnel engine's native library (libpasovat_android) is not on the JVM, so the start
 * ends START_FAILED there; stop closes the TUN and leaves the VPN STOPPED.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [ShadowTunBuilder::class])
class VpnManagerTest {
    // The SDK's TLS is Bouncy Castle's; OkHttp picks its platform again for a JVM without Conscrypt.
    private lateinit var platform: Platform

    /**
     * The current platform is saved before the reset, so restoreTls can put back the one the rest
     * of the suite uses.
     */
    @Before
    fun jvmTls() {
        platform = Platform.get()
        // With no argument, OkHttp picks its platform again, here the JVM's own, since Conscrypt
        // mode is OFF.
        Platform.resetForTests()
    }

    @After
    fun restoreTls() = Platform.resetForTests(platform)

    @Test
    fun startTakesTheTunnelFromTheGatewayAndStopEndsIt() = runBlocking {
        // the GM TLS library registers its JSSE provider at start
        if (Security.getProvider("KLGMJSSE") == null) Security.addProvider(KlGMJsseProvider(JcaTlsCryptoProvider()))
        // use closes the gateway when the block ends, even if an assertion fails. addUser
        // registers the credentials that GatewaySignOn sends.
        NsagGateway().addUser("alice", "pw1").use { gateway ->
            val app = RuntimeEnvironment.getApplication()
            // This ServiceSettings is shared by LoginStateInterceptor, the sign-on, VpnManager and
            // both observables, so they all see the one login.
            val login = ServiceSettings()
            // The HTTP cache holds 1L shl 20 = 1,048,576 bytes (1 MiB).
            val clients = SecureHttpClientFactory(
                HttpLoggingInterceptor(), AcceptHeaderInterceptor(), TerminalHeaderInterceptor(TerminalInfoProvider(app)),
                LoginStateInterceptor(login), Cache(File(app.cacheDir, "http"), 1L shl 20), DnsProxy(), CookieJarManager()
            )
            val router = NsagServiceRouter(clients)
            val pps = PPSManager(router, LogRotator(), app)
            val trustGateway = ServiceConfig.HostConfig(
                ServiceConfig.VerifyType.CUSTOM_CHAIN, ServiceConfig.SSLType.TLS, listOf(gateway.certificate()), null, true
            )
            // The host is set before sign-on, so the sign-on goes to the gateway and is checked
            // against its certificate.
            pps.setHost(gateway.host(), ServiceConfig(trustGateway))
            GatewaySignOn.of(app, router, login, "alice", "pw1")

            // VpnManager and both observables share this holder, and the assertions read the final
            // state from it.
            val vpnState = VpnStateHolder()
            val manager = VpnManager(
                pps, SessionHandler(pps), app, PasovatManager(ScreenEventObservable(app), clients), TunManager(app),
                NetworkChangeObservable(app), PolicyParser(DnsTool(DnsProxy())), RouteCalculation(), clients, login, vpnState
            )
            manager.pingObservable = PingObservable(login, vpnState)
            // TrafficObservable gets its own PasovatManager, not the one that was passed to
            // VpnManager.
            manager.trafficObservable = TrafficObservable(PasovatManager(ScreenEventObservable(app), clients), login, vpnState)

            app.applicationInfo.nativeLibraryDir = app.filesDir.path
            LogManager.init(app) // as the SDK's start does
            // TunSystem registers its binder for the VPN service before the start, so that
            // TunService's establish reaches it.
            val system = TunSystem(app)
            val config = VpnConfig("vpn", null, null, false, false, "", "")
            var failure: Throwable? = null
            // startVpn runs on its own thread because TunService runs only when the test thread
            // calls deliver and idles the main looper. A start on the test thread would wait
            // forever. Any exception is kept in failure and read after the loop.
            val start = thread { failure = runCatching { runBlocking { manager.startVpn(config) } }.exceptionOrNull() }
            // The deadline is 20,000 ms. Each pass runs the queued service intents and main-looper
            // tasks, then waits at most 20 ms for the start thread, so the loop makes about 1,000
            // passes at most.
            val end = System.currentTimeMillis() + 20_000
            while (start.isAlive && System.currentTimeMillis() < end) { system.deliver(); shadowOf(Looper.getMainLooper()).idle(); start.join(20) }

            assertTrue(failure is UnsatisfiedLinkError && "pasovat_android" in failure!!.message!!)
            assertEquals(VpnState.START_FAILED, vpnState.state.value)
            // The VPN address is fetched from the gateway exactly once.
            assertEquals(1, gateway.hits("/nsag/v1/my/vpn/ip"))
            // system.config is set only if establish was called and not refused, so a start that
            // never built the interface fails here.
            val tun = requireNotNull(system.config)
            // The interface gets alice's gateway-assigned address as a single /32.
            assertEquals(gateway.vpnIpOf("alice") + "/32", tun.addresses.single().toString())
            assertTrue(tun.routes.any { it.destination.toString() == "10.8.0.0/24" })
            assertEquals(listOf("10.8.0.53"), tun.dnsServers)
            assertEquals(1380, tun.mtu)
            val service = system.controller!!.get()
            assertTrue(service.tunFd != null)

            // stopVpn sends TunService a stop intent, which runs only on the next deliver. After
            // that, the descriptor is closed and the service has stopped itself.
            manager.stopVpn("test")
            system.deliver()
            assertEquals(VpnState.STOPPED, vpnState.state.value)
            assertEquals(null, service.tunFd)
            assertTrue(shadowOf(service).isStoppedBySelf)
        }
    }

    @Test
    fun aTunTheSystemRefusesEndsTheStartWithTheServiceMessage() {
        val app = RuntimeEnvironment.getApplication()
        val system = TunSystem(app).apply { refuse = true }
        val params = TunParams(CidrBlock.parse("10.8.0.2/32"), listOf(CidrBlock.parse("10.8.0.0/24")), listOf("10.8.0.53"), 1380, "vpn", null, null)
        var failure: Throwable? = null
        val start = thread { failure = runCatching { runBlocking { TunManager(app).startTun(params) {} } }.exceptionOrNull() }
        val end = System.currentTimeMillis() + 20_000
        // This is the same pumping loop as in the first test, because startTun also waits on
        // TunService.
        while (start.isAlive && System.currentTimeMillis() < end) { system.deliver(); shadowOf(Looper.getMainLooper()).idle(); start.join(20) }

        assertTrue(failure is RuntimeException && failure!!.message == "开启 TUN 失败")
    }
}

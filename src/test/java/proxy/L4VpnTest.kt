/*
 * Builds the SDK's L4 objects by hand, in the order their constructors need: HTTP client factory,
 * router, PPSManager, SSL proxy, bridge manager, L4 module. The gateway host is set with a custom
 * trust chain and the user signs on before any start. One ServiceSettings instance holds the
 * sign-on state for the interceptor, the sign-on, the proxy and the module.
 * GsonProvider.loggerCallback serves as the signal that the TUN was requested. Progress is read
 * from Tun2sslp's running flag and from l4.stateObservable.
 */
package proxy

import android.content.Intent
import android.os.ParcelFileDescriptor
import com.zentafen.nsagsdk.exception.NsagException
import org.robolectric.shadows.ShadowVpnService
import app.auth.TerminalInfoProvider
import app.dns.DnsProxy
import app.dns.DnsTool
import app.dns.TerminalHeaderInterceptor
import app.logging.LogManager
import app.logging.LogRotator
import app.sdk.L4VpnModuleImpl
import app.sdk.PPSManager
import com.zentafen.android.tun2sslp.api.Tun2sslp
import com.zentafen.nsagsdk.ServiceConfig
import com.zentafen.nsagsdk.VpnConfig
import com.zentafen.nsagsdk.apiv2.L4VpnState
import kl.ssl.gmvpn.crypto.impl.jcajce.JcaTlsCryptoProvider
import okhttp3.Cache
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import okhttp3.internal.platform.Platform
import org.junit.After
import org.junit.Before
import ssl.jsse.provider.KlGMJsseProvider
import stubs.nsag.GatewaySignOn
import stubs.nsag.NsagGateway
import torrirex.AcceptHeaderInterceptor
import torrirex.CookieJarManager
import torrirex.ForegroundServiceController
import torrirex.GsonProvider
import torrirex.LoginStateInterceptor
import torrirex.NsagServiceRouter
import torrirex.PolicyParser
import torrirex.RouteCalculation
import torrirex.SecureHttpClientFactory
import torrirex.ServiceSettings
import vpn.NetworkChangeObservable
import vpn.TunManager
import java.io.File
import java.security.Security

/**
 * The L4 tunnel through L4VpnModuleImpl against the stand-in gateway: start brings up the SSL proxy,
 * then asks for a TUN and hands it to the tun-to-proxy bridge; stop takes both down again. The test
 * answers the TUN request as the system's TUN device would.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class L4VpnTest {
    // The SDK's TLS is Bouncy Castle's; OkHttp picks its platform again for a JVM without Conscrypt.
    private lateinit var platform: Platform

    @Before
    fun jvmTls() {
        // The current platform is saved so that restoreTls can put it back after resetForTests
        // makes OkHttp choose its platform again.
        platform = Platform.get()
        Platform.resetForTests()
    }

    @After
    fun restoreTls() = Platform.resetForTests(platform)

    /**
     * Polls every 20 ms and throws an AssertionError that names what it waited for once 30 s have
     * passed.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun startBringsUpProxyAndBridgeAndStopTakesThemDown() {
        // The provider is added only once per JVM, since later tests find it already registered.
        if (Security.getProvider("KLGMJSSE") == null) Security.addProvider(KlGMJsseProvider(JcaTlsCryptoProvider()))
        NsagGateway().addUser("alice", "pw1").use { gateway ->
            val app = RuntimeEnvironment.getApplication()
            app.applicationInfo.nativeLibraryDir = app.filesDir.path // a device always has one
            LogManager.init(app) // as the SDK's start does
            // This ServiceSettings is the shared sign-on state; the interceptor, GatewaySignOn,
            // the proxy and the module all receive the same instance.
            val login = ServiceSettings()
            // The HTTP cache is 1L shl 20 = 1,048,576 bytes.
            val clients = SecureHttpClientFactory(
                HttpLoggingInterceptor(), AcceptHeaderInterceptor(), TerminalHeaderInterceptor(TerminalInfoProvider(app)),
                LoginStateInterceptor(login), Cache(File(app.cacheDir, "http"), 1L shl 20), DnsProxy(), CookieJarManager()
            )
            val router = NsagServiceRouter(clients)
            val pps = PPSManager(router, LogRotator(), app)
            // CUSTOM_CHAIN with the gateway's own certificate lets TLS to the local gateway
            // verify.
            val trustGateway = ServiceConfig.HostConfig(
                ServiceConfig.VerifyType.CUSTOM_CHAIN, ServiceConfig.SSLType.TLS, listOf(gateway.certificate()), null, true
            )
            // setHost is a suspend function; runBlocking waits until the host is set before
            // sign-on.
            kotlinx.coroutines.runBlocking { pps.setHost(gateway.host(), ServiceConfig(trustGateway)) }
            // Sign-on must come before start, which relies on the state saved in login.
            GatewaySignOn.of(app, router, login, "alice", "pw1")
            val proxy = SSLProxyManager(pps, login, app, TicketsCallbackImpl(pps), PolicyParser(DnsTool(DnsProxy())))
            val bridge = Tun2sslpManager(app, proxy, TunManager(app), RouteCalculation(), pps, NetworkChangeObservable(app))
            val l4 = L4VpnModuleImpl(bridge, ForegroundServiceController(app), app, login)

            val config = VpnConfig("vpn", null, null, false, false, "", "")
            // without the user's VPN consent the start is refused
            ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
            val refused = runCatching { l4.start(config) }.exceptionOrNull()
            assertEquals(5003, (refused as NsagException).code)

            ShadowVpnService.setPrepareResult(null)
            // Reset to null so that waitFor sees only the callback set by this start.
            GsonProvider.loggerCallback = null
            l4.start(config)
            // the TUN request: answer with a descriptor, as the TUN service does once the system gives one
            waitFor("the TUN request") { GsonProvider.loggerCallback != null }
            val tun = ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE)
            // Invoking the callback hands over the descriptor, as the system would once it gives
            // one.
            requireNotNull(GsonProvider.loggerCallback)(tun, "establish ok")
            waitFor("the bridge") { Tun2sslp.running }
            // The bridge is pointed at the proxy's local address, port 9979.
            assertEquals("127.0.0.1:9979", Tun2sslp.proxyAddress)
            waitFor("STARTED") { l4.stateObservable.value == L4VpnState.STARTED }

            l4.stop()
            waitFor("STOP") { l4.stateObservable.value == L4VpnState.STOP }
            assertFalse(Tun2sslp.running)
            // At least one policy request reached the gateway during start.
            assertTrue(gateway.hits("/nsag/v1/my/policy") >= 1)
        }
    }
}

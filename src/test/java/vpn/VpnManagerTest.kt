package vpn

import app.auth.TerminalInfoProvider
import app.dns.DnsProxy
import app.dns.DnsTool
import app.dns.TerminalHeaderInterceptor
import app.logging.LogRotator
import app.sdk.PPSManager
import com.google.gson.reflect.TypeToken
import com.zentafen.nsagsdk.ServiceConfig
import com.zentafen.nsagsdk.VpnConfig
import com.zentafen.nsagsdk.VpnState
import com.zentafen.nsagsdk.vpn.TunParams
import kotlinx.coroutines.runBlocking
import net.bralaria.CidrBlock
import okhttp3.Cache
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import okhttp3.internal.platform.Platform
import org.robolectric.annotation.ConscryptMode
import stubs.nsag.NsagGateway
import torrirex.AcceptHeaderInterceptor
import torrirex.CookieJarManager
import torrirex.GsonProvider
import torrirex.LoginStateInterceptor
import torrirex.NsagServiceRouter
import torrirex.PathProvider
import torrirex.PolicyParser
import torrirex.RouteCalculation
import torrirex.SecureHttpClientFactory
import torrirex.ServiceSettings
import torrirex.VpnStateHolder
import java.io.File
import java.security.Security
import kl.ssl.gmvpn.crypto.impl.jcajce.JcaTlsCryptoProvider
import ssl.jsse.provider.KlGMJsseProvider

/**
 * VPN connect through VpnManager against a stand-in gateway on 127.0.0.1: the SDK takes the gateway's
 * policy, address and DNS and hands the TUN service its parameters. The JVM has no TUN device, so no
 * descriptor comes back and the start ends START_FAILED; stop then leaves the VPN STOPPED.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VpnManagerTest {

    @Test
    fun startTakesTheTunnelFromTheGatewayAndStopEndsIt() = runBlocking {
        // the GM TLS library registers its JSSE provider at start
        // OkHttp keeps the platform it found first in this sandbox: with Conscrypt off, find it again
        Platform.resetForTests()
        if (Security.getProvider("KLGMJSSE") == null) Security.addProvider(KlGMJsseProvider(JcaTlsCryptoProvider()))
        NsagGateway().use { gateway ->
            val app = RuntimeEnvironment.getApplication()
            val login = ServiceSettings()
            val clients = SecureHttpClientFactory(
                HttpLoggingInterceptor(), AcceptHeaderInterceptor(), TerminalHeaderInterceptor(TerminalInfoProvider(app)),
                LoginStateInterceptor(login), Cache(File(app.cacheDir, "http"), 1L shl 20), DnsProxy(), CookieJarManager()
            )
            val pps = PPSManager(NsagServiceRouter(clients), LogRotator(), app)
            val trustGateway = ServiceConfig.HostConfig(
                ServiceConfig.VerifyType.CUSTOM_CHAIN, ServiceConfig.SSLType.TLS, listOf(gateway.certificate()), null, true
            )
            pps.setHost(gateway.host(), ServiceConfig(trustGateway))

            val vpnState = VpnStateHolder()
            val manager = VpnManager(
                pps, SessionHandler(pps), app, PasovatManager(ScreenEventObservable(app), clients), TunManager(app),
                NetworkChangeObservable(app), PolicyParser(DnsTool(DnsProxy())), RouteCalculation(), clients, login, vpnState
            )
            manager.pingObservable = PingObservable(login, vpnState)
            manager.trafficObservable = TrafficObservable(PasovatManager(ScreenEventObservable(app), clients), login, vpnState)

            val config = VpnConfig("vpn", null, null, false, false, "", "")
            val failure = runCatching { manager.startVpn(config) }.exceptionOrNull()

            assertTrue(failure != null)
            assertEquals(VpnState.START_FAILED, vpnState.state.value)
            assertEquals(1, gateway.hits("/nsag/v1/my/vpn/ip"))
            val params: TunParams = GsonProvider.get().fromJson(
                File(PathProvider.getParamsFilePath(app)).readText(), object : TypeToken<TunParams>() {}.type
            )
            assertEquals(CidrBlock.parse("10.8.0.7"), params.ip)
            assertTrue(CidrBlock.parse("10.8.0.0/24") in params.routeList)
            assertEquals(listOf("10.8.0.53"), params.dnsList)
            assertEquals(1380, params.mtu)

            manager.stopVpn("test")
            assertEquals(VpnState.STOPPED, vpnState.state.value)
        }
    }
}

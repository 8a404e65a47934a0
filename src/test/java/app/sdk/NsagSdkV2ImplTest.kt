package app.sdk

import com.zentafen.nsagsdk.LoginState
import com.zentafen.nsagsdk.ServiceConfig
import com.zentafen.nsagsdk.VpnConfig
import com.zentafen.nsagsdk.VpnState
import kl.ssl.gmvpn.crypto.impl.jcajce.JcaTlsCryptoProvider
import okhttp3.internal.platform.Platform
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowVpnService
import ssl.jsse.provider.KlGMJsseProvider
import stubs.nsag.NsagGateway
import torrirex.NsagSdk
import torrirex.PasswdLoginParams
import java.security.Security

/**
 * The SDK as the program starts it: NsagSdkV2Impl.init builds the Dagger graph and injects itself,
 * then setHost, a password sign-on, the user's info, an L3 VPN start and a log-out run through it against the stand-in gateway.
 * No TUN service runs here (VpnManagerTest and KoalActivityTest run one), so the start ends START_FAILED
 * after the gateway gave the tunnel address, when no TUN descriptor comes within 3 s.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class NsagSdkV2ImplTest {
    private lateinit var platform: Platform

    @Before
    fun jvmTls() {
        platform = Platform.get()
        Platform.resetForTests()
    }

    @After
    fun restoreTls() = Platform.resetForTests(platform)

    @Test
    fun startsThroughItsGraphSignsOnAndStartsTheVpn() {
        if (Security.getProvider("KLGMJSSE") == null) Security.addProvider(KlGMJsseProvider(JcaTlsCryptoProvider()))
        NsagGateway().addUser("alice", "pw1").addUser("bob", "pw2").use { gateway ->
            val app = RuntimeEnvironment.getApplication()
            // a device gives every app a native library folder; Robolectric leaves it unset
            app.applicationInfo.nativeLibraryDir = app.filesDir.path
            val sdk: NsagSdk = NsagSdkV2Impl()
            sdk.init(app)
            val trustGateway = ServiceConfig.HostConfig(
                ServiceConfig.VerifyType.CUSTOM_CHAIN, ServiceConfig.SSLType.TLS, listOf(gateway.certificate()), null, true
            )
            val (host, port) = gateway.host().split(":")
            sdk.setHost(host, port.toInt(), ServiceConfig(trustGateway))

            sdk.login(PasswdLoginParams("alice", "pw1"))
            assertEquals(LoginState.Logged, sdk.loginStateObservable.value)
            assertEquals(setOf("alice"), gateway.loggedInUsers())

            val vpn = sdk.l3VpnModule
            ShadowVpnService.setPrepareResult(null) // the user has granted the VPN permission
            val failure = runCatching { vpn.start(VpnConfig("vpn", null, null, false, false, "", "")) }.exceptionOrNull()
            assertTrue(failure != null)
            assertEquals(1, gateway.hits("/nsag/v1/my/vpn/ip"))
            assertEquals(VpnState.START_FAILED, vpn.stateObservable.value)
            assertEquals("10.8.0.2", gateway.vpnIpOf("alice"))
            assertEquals("alice", sdk.userInfo().name)

            // log-out ends the gateway session; the next user gets an address of their own
            sdk.logout()
            assertEquals(emptySet<String>(), gateway.loggedInUsers())
            sdk.login(PasswdLoginParams("bob", "pw2"))
            assertEquals("bob", sdk.userInfo().name)
            runCatching { vpn.start(VpnConfig("vpn", null, null, false, false, "", "")) }
            assertEquals("10.8.0.3", gateway.vpnIpOf("bob"))
            assertEquals("10.8.0.2", gateway.vpnIpOf("alice"))
        }
    }
}

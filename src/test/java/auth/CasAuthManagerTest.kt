package auth

import app.auth.NsagAuth
import app.auth.TerminalInfoProvider
import app.dns.DnsProxy
import app.dns.TerminalHeaderInterceptor
import app.logging.LogRotator
import app.sdk.PPSManager
import app.smf.CasSignKeyService
import app.smf.CasSslKeyService
import com.zentafen.nsagsdk.ExternalLoginParams
import com.zentafen.nsagsdk.LoginState
import com.zentafen.nsagsdk.ServiceConfig
import kl.ssl.gmvpn.crypto.impl.jcajce.JcaTlsCryptoProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import okhttp3.internal.platform.Platform
import org.robolectric.annotation.ConscryptMode
import ssl.jsse.provider.KlGMJsseProvider
import stubs.nsag.NsagGateway
import torrirex.AcceptHeaderInterceptor
import torrirex.ChatService
import torrirex.CookieJarManager
import torrirex.KeyAgent
import torrirex.KeyLoginStarter
import torrirex.LoginStateInterceptor
import torrirex.NsagServiceRouter
import torrirex.P12KeyService
import torrirex.PasswdLoginParams
import torrirex.PkiKeyService
import torrirex.SecureHttpClientFactory
import torrirex.ServiceSettings
import torrirex.SmfLoginParams
import java.io.File
import java.security.Security

/**
 * CAS sign-on against the stand-in sign-on server: a password login gets a TGT and a service ticket
 * that logs the gateway in; checkTGT keeps the ticket while it is valid and logs out once the
 * server has dropped it; a wrong password is refused.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CasAuthManagerTest {

    @Test
    fun passwordLoginTicketLogsTheGatewayInAndIsCheckedUntilItExpires() = runBlocking {
        // OkHttp keeps the platform it found first in this sandbox: with Conscrypt off, find it again
        Platform.resetForTests()
        if (Security.getProvider("KLGMJSSE") == null) Security.addProvider(KlGMJsseProvider(JcaTlsCryptoProvider()))
        NsagGateway().addUser("alice", "pw1").use { gateway ->
            val app = RuntimeEnvironment.getApplication()
            val login = ServiceSettings()
            val clients = SecureHttpClientFactory(
                HttpLoggingInterceptor(), AcceptHeaderInterceptor(), TerminalHeaderInterceptor(TerminalInfoProvider(app)),
                LoginStateInterceptor(login), Cache(File(app.cacheDir, "http"), 1L shl 20), DnsProxy(), CookieJarManager()
            )
            val router = NsagServiceRouter(clients)
            val trustGateway = ServiceConfig.HostConfig(
                ServiceConfig.VerifyType.CUSTOM_CHAIN, ServiceConfig.SSLType.TLS, listOf(gateway.certificate()), null, true
            )
            PPSManager(router, LogRotator(), app).setHost(gateway.host(), ServiceConfig(trustGateway))
            val keys = ChatService(
                app, dagger.Lazy<KeyAgent<SmfLoginParams>> { error("no SMF module") }, dagger.Lazy { P12KeyService() },
                dagger.Lazy { PkiKeyService(app) }, dagger.Lazy { CasSslKeyService() }, dagger.Lazy { CasSignKeyService() }
            )
            val cas = CasAuthManager(router, KeyLoginStarter(router, keys, TerminalInfoProvider(app)), login)

            val serviceTicket = cas.loginToPPS(PasswdLoginParams("alice", "pw1"), null)
            NsagAuth(router).login(requireNotNull(serviceTicket), ExternalLoginParams.AuthType.CAS)
            login.state = LoginState.Logged
            assertEquals(setOf("alice"), gateway.loggedInUsers())

            assertTrue(cas.checkTGT())
            gateway.expire(requireNotNull(cas.getTicket()))
            assertFalse(cas.checkTGT())
            assertEquals(LoginState.NotLogged, login.state)

            val refused = runCatching { cas.loginToPPS(PasswdLoginParams("alice", "wrong"), null) }
            assertTrue(refused.isFailure)
        }
    }
}

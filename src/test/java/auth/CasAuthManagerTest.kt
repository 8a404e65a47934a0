package auth

import android.app.job.JobScheduler
import app.auth.NsagAuth
import app.auth.TicketDaemon
import torrirex.TicketJobScheduler
import app.auth.TerminalInfoProvider
import app.dns.DnsProxy
import app.dns.TerminalHeaderInterceptor
import app.logging.LogRotator
import app.sdk.PPSManager
import app.smf.CasSignKeyService
import app.smf.CasSslKeyService
import app.smf.SmfKeyService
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
import org.robolectric.annotation.ConscryptMode
import okhttp3.internal.platform.Platform
import org.junit.After
import org.junit.Before
import ssl.jsse.provider.KlGMJsseProvider
import stubs.nsag.NsagGateway
import torrirex.AcceptHeaderInterceptor
import torrirex.ChatService
import torrirex.CookieJarManager
import torrirex.KeyLoginStarter
import torrirex.LoginStateInterceptor
import torrirex.NsagServiceRouter
import torrirex.P12KeyService
import torrirex.PasswdLoginParams
import torrirex.PkiKeyService
import torrirex.SecureHttpClientFactory
import torrirex.ServiceSettings
import java.io.File
import java.security.Security

/**
 * CAS sign-on against the stand-in sign-on server: a password login gets a TGT and a service ticket
 * that logs the gateway in; checkTGT keeps the ticket while it is valid and logs out once the
 * server has dropped it, the tickets daemon schedules its next check by the TGT's status; a wrong
 * password is refused.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CasAuthManagerTest {
    // The SDK's TLS is Bouncy Castle's; OkHttp picks its platform again for a JVM without Conscrypt.
    private lateinit var platform: Platform

    @Before
    fun jvmTls() {
        platform = Platform.get()
        Platform.resetForTests()
    }

    @After
    fun restoreTls() = Platform.resetForTests(platform)

    @Test
    fun passwordLoginTicketLogsTheGatewayInAndIsCheckedUntilItExpires() = runBlocking {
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
                app, dagger.Lazy { SmfKeyService() }, dagger.Lazy { P12KeyService() },
                dagger.Lazy { PkiKeyService(app) }, dagger.Lazy { CasSslKeyService() }, dagger.Lazy { CasSignKeyService() }
            )
            val cas = CasAuthManager(router, KeyLoginStarter(router, keys, TerminalInfoProvider(app)), login)

            val serviceTicket = cas.loginToPPS(PasswdLoginParams("alice", "pw1"), null)
            NsagAuth(router).login(requireNotNull(serviceTicket), ExternalLoginParams.AuthType.CAS)
            login.state = LoginState.Logged
            assertEquals(setOf("alice"), gateway.loggedInUsers())

            // the tickets daemon checks the TGT and schedules its next run at the status' nextCheck (600 s)
            val scheduler = TicketJobScheduler(app).apply { setJobClass(TicketDaemon::class.java) }
            TicketDaemon(cas, scheduler).renewTgt().join()
            assertEquals(false, cas.tgtStatus?.expired)
            assertEquals(600_000L, app.getSystemService(JobScheduler::class.java).allPendingJobs.single().maxExecutionDelayMillis)
            gateway.expire(requireNotNull(cas.getTicket()))
            assertFalse(cas.checkTGT())
            assertEquals(LoginState.NotLogged, login.state)

            val refused = runCatching { cas.loginToPPS(PasswdLoginParams("alice", "wrong"), null) }
            assertTrue(refused.isFailure)
        }
    }
}

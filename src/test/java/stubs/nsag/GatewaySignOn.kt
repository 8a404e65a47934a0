/*
 * Signs a user on to the gateway synchronously for tests. It builds a ChatService from five lazily
 * created key services, and a CAS manager that starts key logins through the router. It runs a
 * password login to PPS, then hands the non-null result to NsagAuth as a CAS login. Only after
 * both steps return does it set the settings' state.
 */
package stubs.nsag

import android.app.Application
import app.auth.NsagAuth
import app.auth.TerminalInfoProvider
import app.smf.CasSignKeyService
import app.smf.CasSslKeyService
import app.smf.SmfKeyService
import auth.CasAuthManager
import com.zentafen.nsagsdk.ExternalLoginParams
import com.zentafen.nsagsdk.LoginState
import kotlinx.coroutines.runBlocking
import torrirex.ChatService
import torrirex.KeyLoginStarter
import torrirex.NsagServiceRouter
import torrirex.P12KeyService
import torrirex.PasswdLoginParams
import torrirex.PkiKeyService
import torrirex.ServiceSettings

/** A password sign-on and the gateway's ticket login, as the SDK's AuthManager runs them; the state then reads Logged. */
object GatewaySignOn {
    /**
     * runBlocking holds the calling test thread until both suspend logins finish, so an exception
     * from either one reaches the caller.
     */
    fun of(app: Application, router: NsagServiceRouter, login: ServiceSettings, user: String, password: String) = runBlocking {
        // Each key service sits behind dagger.Lazy, so it is only built if the sign-on asks for
        // that kind of key.
        val keys = ChatService(
            app, dagger.Lazy { SmfKeyService() }, dagger.Lazy { P12KeyService() },
            dagger.Lazy { PkiKeyService(app) }, dagger.Lazy { CasSslKeyService() }, dagger.Lazy { CasSignKeyService() }
        )
        val cas = CasAuthManager(router, KeyLoginStarter(router, keys, TerminalInfoProvider(app)), login)
        // requireNotNull throws IllegalArgumentException when loginToPPS returns null, so the
        // gateway login never runs without a PPS result.
        NsagAuth(router).login(requireNotNull(cas.loginToPPS(PasswdLoginParams(user, password), null)), ExternalLoginParams.AuthType.CAS)
        // This line is reached only if both logins returned without throwing.
        login.state = LoginState.Logged
    }
}

/*
 * Picks and builds the CAS authenticator for a login parameter object, and records which key-based
 * service is in use. startLogin first resets and drops any earlier key service, then encodes the
 * terminal info once and branches on the parameter type. Key logins fetch a service from the
 * factory, load the parameters into it and record it, then choose a sign or SSL authenticator by
 * authType. Each other login type maps straight to one authenticator, and an unknown type throws
 * IllegalArgumentException. cancelCurrentKeyService lets callers clear the recorded service
 * outside a login.
 */
package torrirex

import app.auth.TerminalInfoProvider
import app.base.ModuleChecker
import sso.cas.AbstractCasAuth
import sso.cas.CasTicketFetcher
import sso.cas.DingCasAuth
import sso.cas.KeySSLCasAuth
import sso.cas.KeySignCasAuth
import sso.cas.PasswdCasAuth
import sso.cas.SmsCasAuth
import sso.cas.WeChatCasAuth
import com.zentafen.nsagsdk.KeyLoginParams
import com.zentafen.nsagsdk.NsagModule
import com.zentafen.nsagsdk.remote.entity.local.TerminalInfoBean

@RuntimeAnnotation
class KeyLoginStarter @MemberMarker constructor(
    @JvmField val serviceManager: NsagServiceRouter,
    @JvmField val keyServiceFactory: ChatService,
    @JvmField val terminalInfo: TerminalInfoProvider
) {

    @JvmField
    var currentKeyService: KeyAgent<*>? = null

    fun cancelCurrentKeyService() {
        currentKeyService?.reset()
        currentKeyService = null
    }

    /**
     * An extension declared inside the class, so it must be called with a KeyLoginStarter in
     * scope, e.g. with(starter) { params.startLogin(null) }; a null bean falls back to the
     * provider's terminal info.
     */
    fun AbstractTargetHolder.startLogin(terminalInfoBean: TerminalInfoBean?): AbstractCasAuth {
        val bean = terminalInfoBean ?: terminalInfo.terminalInfo
        // Cleared before branching, so a password or other non-key login, or a call that throws,
        // leaves no earlier key service recorded.
        currentKeyService?.reset()
        currentKeyService = null

        val terminalInfoString = bean.toBase64String()

        return when (this) {
            is KeyLoginParams -> {
                val keyService: KeyAgent<*> = when (this) {
                    is SmfLoginParams -> keyServiceFactory.smfKeyService.get().apply {
                        // The SMF and PKI branches check that their module is present before
                        // loading the parameters; the other key branches do not.
                        ModuleChecker.requireModule(NsagModule.SMF, keyServiceFactory.context)
                        setKeyParams(this@startLogin)
                    }
                    is P12LoginParams -> keyServiceFactory.p12KeyService.get().apply { setKeyParams(this@startLogin) }
                    is PkiLoginParams -> keyServiceFactory.pkiKeyService.get().apply {
                        ModuleChecker.requireModule(NsagModule.PKI, keyServiceFactory.context)
                        setKeyParams(this@startLogin)
                    }
                    is SslLoginParams -> keyServiceFactory.sslKeyService.get().apply { setKeyParams(this@startLogin) }
                    is SignLoginParams -> keyServiceFactory.signKeyService.get().apply { setKeyParams(this@startLogin) }
                    else -> throw IllegalArgumentException("unknown key login $name")
                }.also {
                    currentKeyService = it
                }
                // This when has no else branch, so as a returned expression it must cover every
                // AuthType value.
                when (authType) {
                    KeyLoginParams.AuthType.CAS_SIGN -> KeySignCasAuth(this, keyService, serviceManager, terminalInfoString)
                    KeyLoginParams.AuthType.CAS_SSL -> KeySSLCasAuth(this, keyService, serviceManager, terminalInfoString)
                }
            }
            is PasswdLoginParams -> PasswdCasAuth(this, serviceManager, terminalInfoString)
            is TicketLoginParams -> CasTicketFetcher(this, serviceManager, terminalInfoString)
            is DingLoginParams -> DingCasAuth(this, serviceManager, terminalInfoString)
            is WeChatLoginParams -> WeChatCasAuth(this, serviceManager, terminalInfoString)
            is SmsLoginParams -> SmsCasAuth(this, serviceManager, terminalInfoString)
            else -> throw IllegalArgumentException("unknown login $name")
        }
    }
}

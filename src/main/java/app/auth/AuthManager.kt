/*
 * Coordinates SDK login and logout for three kinds of login parameters and reacts to global
 * login-state changes. login checks the HTTP client setup, subscribes this object to the shared
 * state, runs the matching authenticator and then publishes Logged or NotLogged. update starts the
 * ticket daemon job after a CAS login and, on NotLogged, clears cookies, the custom client, the
 * key service and its own subscription.
 */
package app.auth

import com.zentafen.nsagsdk.ExternalLoginParams
import com.zentafen.nsagsdk.ExternalLoginParams.AuthType
import com.zentafen.nsagsdk.LoginState
import com.zentafen.nsagsdk.auth.TicketsDaemonService
import com.zentafen.nsagsdk.exception.NsagException
import com.zentafen.nsagsdk.exception.throwError
import com.zentafen.nsagsdk.remote.entity.local.TerminalInfoBean
import auth.CasAuthManager
import torrirex.AbstractTargetHolder
import torrirex.SdkErrorCodes
import torrirex.LoginParams
import torrirex.EventObserver
import torrirex.CookieJarManager
import torrirex.SecureHttpClientFactory
import torrirex.ServiceSettings
import torrirex.SharedCookiesLoginParams
import torrirex.TicketJobScheduler
import torrirex.logPrinter
import javax.inject.Inject
import javax.inject.Singleton
import xyz.liut.logcat.LogLevel

@Singleton
class AuthManager @Inject constructor(
    val sdkCookieManager: CookieJarManager,
    val globalLoginState: ServiceSettings,
    val ticketDaemonScheduler: TicketJobScheduler,
    val casAuthManager: CasAuthManager,
    val nsagAuth: NsagAuth,
    val sharedCookiesAuth: SharedCookiesAuth,
    val okHttpClientManager: SecureHttpClientFactory
    ): EventObserver<LoginState> {
    /**
     * Rejects overlapping login calls; it is cleared in finally, so a failed login does not leave
     * it set.
     */
    private var loginBusy = false
    /**
     * True only after the CAS ticket path succeeded; logout and update check it to decide whether
     * CAS logout and the ticket job apply, and NotLogged does not reset it.
     */
    var ssoLoggedIn  = false
        private set

    @Throws(NsagException::class)
    suspend fun login(loginParams: LoginParams, terminalInfoBean: TerminalInfoBean? = null) {
        if (!okHttpClientManager.isInitialized) {
            throwError(SdkErrorCodes.NO_INIT)
        }
        // Subscribes before the busy check, so even a rejected call registers this observer;
        // update removes the subscription again on NotLogged.
        globalLoginState.observable.addObserver(this)
        if (loginBusy) {
            throwError(SdkErrorCodes.AUTH_ERROR_LOGGING, "请勿打扰")
        }
        loginBusy = true
        try{
            when (loginParams) {
                is AbstractTargetHolder -> {
                    // A null ticket makes requireNotNull throw, which the catch below turns into
                    // NotLogged before rethrowing.
                    val ticket =
                        casAuthManager.loginToPPS(loginParams, terminalInfoBean)
                    nsagAuth.login(requireNotNull(ticket), AuthType.CAS)
                    // Set before the state becomes Logged so that update sees it and schedules the
                    // ticket job.
                    ssoLoggedIn = true
                }
                is ExternalLoginParams -> {
                    nsagAuth.login(loginParams.authData, loginParams.type)
                    // External and shared-cookie logins clear the flag, so logout will refuse them
                    // and no ticket job runs.
                    ssoLoggedIn = false
                }
                is SharedCookiesLoginParams -> {
                    sharedCookiesAuth.login(loginParams.okHttpClient)
                    ssoLoggedIn = false
                }
            }
            globalLoginState.state = LoginState.Logged
        }catch (e: Throwable){
            // Any exception from the authenticators publishes NotLogged, so update can run its
            // cleanup, and then propagates to the caller.
            globalLoginState.state = LoginState.NotLogged
            throw  e
        }finally {
            loginBusy = false
        }

    }

	public suspend fun logout(){
		// Only CAS sessions can be ended here; other sessions are only logged and keep their
		// current state.
		if (!ssoLoggedIn){
			logPrinter().println(LogLevel.ERROR, TAG, "外部 sso 暂不支持退出操作", null)
			return
		}
		casAuthManager.logout()
		// Marks the session ended; update handles the NotLogged cleanup.
		globalLoginState.state = LoginState.NotLogged
		logPrinter().println(LogLevel.INFO, TAG, "logout() called", null)
	}

    override fun update(data: LoginState) {
        logPrinter().println(LogLevel.WARN, TAG, "GlobalLoginState changed: ${data.name}", null)
        when (data) {
            LoginState.Logged -> {
                // Only the CAS login path schedules the ticket daemon job.
                if (ssoLoggedIn) {
                    // 获取票据
                    ticketDaemonScheduler.setJobClass(TicketsDaemonService::class.java)
                    ticketDaemonScheduler.schedule()
                }
            }
            LoginState.NotLogged -> {
                // Removes cookies, the custom HTTP client and the pending key service so the next
                // login starts from a fresh session.
                sdkCookieManager.clearCookies()
                okHttpClientManager.setCustomClient(null)
                casAuthManager.casAuthFactory.cancelCurrentKeyService()
                // Unsubscribes so that a later login call registers again instead of receiving
                // further changes here.
                globalLoginState.observable.deleteObserver(this)
                if (ssoLoggedIn){
                    ticketDaemonScheduler.cancelJob()
                }
            }
            else -> {
            }
        }
    }

    companion object {
        private const val TAG = "AuthManager"
    }
}

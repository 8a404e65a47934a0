/*
 * Holds the fetched info and the QR code, and settles the login with one auth manager call per
 * choice, each using that code.
 */
package app.sdk

import com.zentafen.nsagsdk.exception.finalCatchingAndBlocking
import torrirex.CasSsoModule

internal class LoginInfo(
    private val info: String,
    private val ssoModule: CasSsoModuleImpl,
    private val code: String
) : CasSsoModule.LoginDecision {
    override fun allowLogin() {
        finalCatchingAndBlocking { ssoModule.casAuthManager.fetchToken(code) }
    }

    override fun denyLogin() {
        finalCatchingAndBlocking { ssoModule.casAuthManager.fetchSessionKey(code) }
    }

    override fun getInfo() = info
}

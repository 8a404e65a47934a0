package sso.cas

import com.google.gson.JsonObject
import com.zentafen.nsagsdk.exception.getOrThrow
import com.zentafen.nsagsdk.exception.throwError
import com.zentafen.nsagsdk.remote.entity.TGTStatusBean
import torrirex.CasAuth
import torrirex.SdkErrorCodes
import torrirex.NsagServiceRouter

/**
 * CAS sign-on through the sign-on server's REST API (TicketApi): a subclass makes the login
 * request of its kind (password, SMS, certificate, ...) and gets the TGT back; the rest is common.
 * Subclasses override requestToken or tickets, whichever their login names.
 */
abstract class AbstractCasAuth(private val serviceManager: NsagServiceRouter) : CasAuth {

    @Volatile
    private var tgt: String? = null

    /** The login request; returns the TGT. */
    open suspend fun requestToken(): String = tickets()

    open suspend fun tickets(): String = throw UnsupportedOperationException("${javaClass.simpleName} makes no login request")

    override fun getTicket(): String? = tgt

    override suspend fun awaitLogin() {
        tgt = requestToken()
    }

    private fun requireTgt(): String = tgt ?: throwError(SdkErrorCodes.COMMON_UN_LOGIN)

    override suspend fun fetchPpsToken(): String? {
        val service = serviceManager.nsagUrl ?: serviceManager.baseUrl ?: throwError(SdkErrorCodes.NO_INIT)
        return serviceManager.keApi.grantServiceTicket(requireTgt(), service)
    }

    override suspend fun exchangeCode(code: String): String? =
        serviceManager.keApi.grantServiceTicket(requireTgt(), code)

    override suspend fun getTgtStatus(): TGTStatusBean =
        serviceManager.keApi.getTicketStatus(requireTgt())?.getOrThrow() ?: throwError(SdkErrorCodes.COMMON_PARSE)

    override suspend fun fetchUserInfo(code: String): JsonObject? =
        serviceManager.keApi.getQrCode(code)?.getOrThrow()

    override suspend fun fetchToken(code: String): String? =
        serviceManager.keApi.confirmQrCode(requireTgt(), code)?.getOrThrow()

    override suspend fun fetchSessionKey(code: String): String? =
        serviceManager.keApi.cancelQrCode(code)?.getOrThrow()

    override suspend fun logout() {
        val ticket = tgt ?: return
        tgt = null
        serviceManager.keApi.destroyTicket(ticket)
    }
}

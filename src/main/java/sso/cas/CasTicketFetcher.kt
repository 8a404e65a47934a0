/*
 * Obtains a ticket string by calling login on keApi with the terminal info and the params and
 * tgtId of TicketLoginParams. It also turns failures of that call into NsagException codes: TLS
 * errors become COMMON_SSL, other I/O errors COMMON_NET and Gson parse errors COMMON_PARSE. HTTP
 * errors go through handleHttpException, and anything else propagates unchanged.
 */
package sso.cas

import com.google.gson.JsonParseException
import com.zentafen.nsagsdk.exception.NsagException
import com.zentafen.nsagsdk.exception.ThrowErrorAction
import com.zentafen.nsagsdk.exception.handleHttpException
import torrirex.SdkErrorCodes
import torrirex.TicketLoginParams
import torrirex.SdkLogger
import torrirex.NsagServiceRouter
import torrirex.login
import java.io.IOException
import javax.net.ssl.SSLException
import kl.ssl.gmvpn.TlsException
import retrofit2.HttpException

class CasTicketFetcher(
    private val loginParam: TicketLoginParams,
    val serviceManager: NsagServiceRouter,
    private val terminalInfo: String
) : AbstractCasAuth(serviceManager) {

    override suspend fun tickets(): String = try {
        serviceManager.keApi.login(
            terminalInfo = terminalInfo,
            loginParams = loginParam.params,
            tgtId = loginParam.tgtId
        )
    } catch (e: Throwable) {
        // Branch order matters: javax.net.ssl.SSLException is a subclass of IOException, so the
        // TLS branch must precede the IOException one or handshake failures would be reported as
        // COMMON_NET.
        when (e) {
            is HttpException -> {
                // If handleHttpException returns, the original HttpException is rethrown
                // unchanged.
                handleHttpException(e)
                throw e
            }
            is SSLException, is TlsException, is org.bouncycastle.tls.TlsException -> throw e.run {
                // The original message is copied and the original exception kept as cause.
                NsagException(
                    code = SdkErrorCodes.COMMON_SSL.code,
                    info = SdkErrorCodes.COMMON_SSL.info,
                    message = message,
                    cause = this
                ).also {
                    SdkLogger.e(it, "NsagException", msg = ThrowErrorAction(SdkErrorCodes.COMMON_SSL))
                }
            }
            is IOException -> throw e.run {
                NsagException(
                    code = SdkErrorCodes.COMMON_NET.code,
                    info = SdkErrorCodes.COMMON_NET.info,
                    message = message,
                    cause = this
                ).also { SdkLogger.e(it, "NsagException", msg = ThrowErrorAction(SdkErrorCodes.COMMON_NET)) }
            }
            is JsonParseException -> throw e.run {
                // JsonParseException is a RuntimeException, not an IOException, so it needs its
                // own branch; any other throwable, such as coroutine cancellation, reaches the
                // final branch and is rethrown as is.
                NsagException(
                    code = SdkErrorCodes.COMMON_PARSE.code,
                    info = SdkErrorCodes.COMMON_PARSE.info,
                    message = message,
                    cause = this
                ).also { SdkLogger.e(it, "NsagException", msg = ThrowErrorAction(SdkErrorCodes.COMMON_PARSE)) }
            }
            else -> throw e
        }
    }
}

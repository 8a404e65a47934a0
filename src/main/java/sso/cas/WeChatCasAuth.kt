/*
 * Logs in with a WeChat authorization code. tickets passes terminalInfo, the code and the tgtId
 * from WeChatLoginParams to loginWithWeChat and returns the result. Transport and parse failures
 * are converted into reported NsagException values.
 */
package sso.cas

import com.google.gson.JsonParseException
import com.zentafen.nsagsdk.exception.NsagException
import com.zentafen.nsagsdk.exception.NsagExceptionThrowError
import com.zentafen.nsagsdk.exception.handleHttpException
import torrirex.SdkErrorCodes
import torrirex.NsagServiceRouter
import torrirex.WeChatLoginParams
import torrirex.loginWithWeChat
import torrirex.reportError
import java.io.IOException
import javax.net.ssl.SSLException
import kl.ssl.gmvpn.TlsException
import retrofit2.HttpException

class WeChatCasAuth internal constructor(
private val loginParam: WeChatLoginParams,
val serviceManager: NsagServiceRouter,
 private val terminalInfo: String
) : AbstractCasAuth(serviceManager) {

    /**
     * Unlike the key-signing login, no challenge is fetched here, so the single loginWithWeChat
     * call is the only network step and one catch covers the whole body.
     */
    override suspend fun tickets(): String {
        return  try {
            serviceManager.keApi.loginWithWeChat(terminalInfo=terminalInfo,
                code=loginParam.code, tgtId=loginParam.tgtId
            )
        }
        catch (e: Throwable) {
            // Map transport and parse failures to NsagException
            when (e) {
                is HttpException -> {
                    // Once handleHttpException returns, the HttpException itself propagates, not
                    // an NsagException.
                    e.handleHttpException()
                    throw e
                }
                is SSLException, is TlsException, is org.bouncycastle.tls.TlsException -> {
                    // The SSL case precedes the IOException case because SSLException is an
                    // IOException subtype. The NsagException keeps the error code, the info text,
                    // the original message and the cause.
                    val error = SdkErrorCodes.COMMON_SSL
                    val throwable = NsagException(error.code, error.info, e.message, e)
                    throwable.reportError("NsagException", msg = NsagExceptionThrowError(error))
                    throw throwable
                }
                is IOException -> {
                    val error = SdkErrorCodes.COMMON_NET
                    val throwable = NsagException(error.code, error.info, e.message, e)
                    throwable.reportError("NsagException", msg = NsagExceptionThrowError(error))
                    throw throwable
                }
                is JsonParseException -> {
                    // A Gson JsonParseException is a RuntimeException, not an IOException, so it
                    // needs its own branch. Anything not listed, including coroutine cancellation,
                    // is rethrown as is.
                    val error = SdkErrorCodes.COMMON_PARSE
                    val throwable = NsagException(error.code, error.info, e.message, e)
                    throwable.reportError("NsagException", msg = NsagExceptionThrowError(error))
                    throw throwable
                }
                else -> throw e
            }
        }
    }

}

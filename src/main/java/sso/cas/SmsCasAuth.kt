/*
 * Logs in with a phone number and SMS code. tickets forwards terminalInfo, phoneNum, code and
 * tgtId from SmsLoginParams to loginWithSms and returns its string. Failures are wrapped so that
 * callers see an NsagException carrying an SDK error code for SSL, network and parse faults.
 */
package sso.cas

import com.google.gson.JsonParseException
import com.zentafen.nsagsdk.exception.NsagException
import com.zentafen.nsagsdk.exception.NsagExceptionThrowError
import com.zentafen.nsagsdk.exception.handleHttpException
import torrirex.SdkErrorCodes
import torrirex.NsagServiceRouter
import torrirex.SmsLoginParams
import torrirex.loginWithSms
import torrirex.reportError
import java.io.IOException
import javax.net.ssl.SSLException
import kl.ssl.gmvpn.TlsException
import retrofit2.HttpException

class SmsCasAuth internal constructor(
        private val loginParam: SmsLoginParams,
         val serviceManager: NsagServiceRouter,
        private val terminalInfo: String
) : AbstractCasAuth(serviceManager=serviceManager) {

    override suspend fun tickets(): String {
        try {
            // The return sits inside the try, so a value comes back only from a successful call;
            // every catch branch ends by throwing.
            return serviceManager.keApi.loginWithSms(terminalInfo, loginParam.phoneNum, loginParam.code,  loginParam.tgtId)
        }
        catch (e: Throwable) {
            // Map transport and parse failures to NsagException
            when (e) {
                is HttpException -> {
                    // The HttpException is handed to handleHttpException and, if that returns,
                    // rethrown unchanged rather than wrapped.
                    e.handleHttpException()
                    throw e
                }
                is SSLException, is TlsException, is org.bouncycastle.tls.TlsException -> {
                    // Checked before the IOException branch because SSLException extends
                    // IOException. Each wrapped error is passed to reportError before being
                    // thrown, with the original exception kept as the cause.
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

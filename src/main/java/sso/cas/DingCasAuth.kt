/*
 * Obtains a ticket by logging in with DingTalk parameters through the router's keApi and maps
 * failures to NsagException with SDK error codes. SSL, I/O and JSON parse failures each get their
 * own code and a log entry; HTTP errors go to handleHttpException; anything else is rethrown
 * unchanged.
 */
package sso.cas

import com.zentafen.nsagsdk.exception.NsagException
import com.zentafen.nsagsdk.exception.handleHttpException
import torrirex.SdkErrorCodes
import torrirex.DingLoginParams
import torrirex.MemberMarker
import torrirex.NsagServiceRouter
import torrirex.log
import torrirex.loginWithDingTalk
import kl.ssl.gmvpn.TlsException

/**
 * ding钉钉获取ticket
 */
@Suppress("BlockingMethodInNonBlockingContext")
internal class DingCasAuth @MemberMarker constructor(
    private val loginParam: DingLoginParams,
    private val serviceManager: NsagServiceRouter,
    val terminalInfo: String
) :
    AbstractCasAuth(serviceManager) {
    override suspend fun tickets(): String {
        return try {
            serviceManager.keApi.loginWithDingTalk(
                terminalInfo,
                loginParam.code,
                loginParam.tgtId
            )
        } catch (throwable: Throwable) {
            // Branch order matters: javax.net.ssl.SSLException is a subclass of IOException, so
            // the SSL branch must stay above the IOException branch, or SSL failures would be
            // reported with the network code.
            when (throwable) {
                is retrofit2.HttpException -> {
                    throwable.handleHttpException()
                }
                is javax.net.ssl.SSLException, is TlsException, is org.bouncycastle.tls.TlsException -> {
                    NsagException(
                        code = SdkErrorCodes.COMMON_SSL.code,
                        info = SdkErrorCodes.COMMON_SSL.info,
                        message = throwable.message,
                        cause = throwable
                    ).apply {
                        // Logs only the error info; the original exception stays available through
                        // cause.
                        log("NsagException") { SdkErrorCodes.COMMON_SSL.info }
                    }.let { throw it }
                }
                is java.io.IOException -> {
                    NsagException(
                        code = SdkErrorCodes.COMMON_NET.code,
                        info = SdkErrorCodes.COMMON_NET.info,
                        message = throwable.message,
                        cause = throwable
                    ).apply {
                        log("NsagException") { SdkErrorCodes.COMMON_NET.info }
                    }.let { throw it }
                }
                is com.google.gson.JsonParseException -> {
                    NsagException(
                        code = SdkErrorCodes.COMMON_PARSE.code,
                        info = SdkErrorCodes.COMMON_PARSE.info,
                        message = throwable.message,
                        cause = throwable
                    ).apply {
                        log("NsagException") { SdkErrorCodes.COMMON_PARSE.info }
                    }.let { throw it }
                }
            }
            // This is reached for any throwable that matches no branch, and also after the
            // HttpException branch if handleHttpException returns instead of throwing; the
            // original exception is then rethrown as is.
            throw throwable
        }
    }
}

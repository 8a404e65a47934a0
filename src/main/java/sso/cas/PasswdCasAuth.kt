/*
 * Logs in through CAS with a username and password: requestToken passes terminalInfo, the
 * credentials and tgtId to keApi.loginWithPassword and returns its result as the token. Failures
 * are translated as in the SSL login: HTTP errors go to handleHttpException, SSL/TLS, I/O and JSON
 * parse errors become COMMON_SSL, COMMON_NET and COMMON_PARSE, and anything else is rethrown.
 */
package sso.cas

import com.google.gson.JsonParseException
import com.zentafen.nsagsdk.exception.handleHttpException
import com.zentafen.nsagsdk.exception.throwError
import torrirex.SdkErrorCodes
import torrirex.PasswdLoginParams
import torrirex.NsagServiceRouter
import torrirex.loginWithPassword
import kl.ssl.gmvpn.TlsException
import retrofit2.HttpException
import java.io.IOException
import javax.net.ssl.SSLException

/**
 * 密码登录
 */
class PasswdCasAuth(
    private val loginParam: PasswdLoginParams,
    val serviceManager: NsagServiceRouter,
    private val terminalInfo: String,
) : AbstractCasAuth(serviceManager = serviceManager) {

    override suspend fun requestToken(): String {
        return try {
            serviceManager.keApi.loginWithPassword(
                terminalInfo = terminalInfo,
                username = loginParam.user,
                password = loginParam.password,
                tgtId = loginParam.tgtId
            )
        } catch (e: Throwable) {
            // SSLException extends IOException, so the SSL branch must precede the IOException
            // branch to keep TLS failures from being reported as COMMON_NET.
            when (e) {
                is HttpException -> {
                    // HTTP异常, retrofit2.HttpException
                    e.handleHttpException()
                }
                is SSLException, is TlsException, is org.bouncycastle.tls.TlsException -> {
                    val error = SdkErrorCodes.COMMON_SSL
                    throwError(error, e.message, e)
                }
                is IOException -> {
                    val error = SdkErrorCodes.COMMON_NET
                    throwError(error, e.message, e)
                }
                is JsonParseException -> {
                    val error = SdkErrorCodes.COMMON_PARSE
                    throwError(error, e.message, e)
                }
            }
            throw e
        }
    }
}

/*
 * Obtains a login ticket by proving possession of a key. It fetches a random challenge from the
 * keApi service and signs that challenge's bytes with the KeyAgent. It then submits the challenge,
 * the Base64 signature, the terminal info and the tgtId to loginWithSvs. Both network calls handle
 * failures the same way: SSL, other I/O and JSON parse errors become reported NsagException
 * values, and HTTP errors go to handleHttpException. The challenge must be fetched before signing,
 * and the same random string is sent back together with its signature.
 */
package sso.cas

import com.google.gson.JsonParseException
import com.zentafen.nsagsdk.KeyLoginParams
import com.zentafen.nsagsdk.exception.NsagException
import com.zentafen.nsagsdk.exception.NsagExceptionThrowError
import com.zentafen.nsagsdk.exception.getOrThrow
import com.zentafen.nsagsdk.exception.handleHttpException
import org.bouncycastle.util.encoders.Base64
import torrirex.SdkErrorCodes
import torrirex.KeyAgent
import torrirex.NsagServiceRouter
import torrirex.logger
import torrirex.loginWithSvs
import torrirex.reportError
import java.io.IOException
import javax.net.ssl.SSLException
import kl.ssl.gmvpn.TlsException
import retrofit2.HttpException
import xyz.liut.logcat.LogLevel

class KeySignCasAuth internal constructor(
        private val loginParams:  KeyLoginParams,

        private val ks: KeyAgent<*>,

        private val serviceManager: NsagServiceRouter,
        private val terminalInfo: String
) : AbstractCasAuth(serviceManager=serviceManager) {

    /**
     * Returns whatever loginWithSvs returns. Key export and signing run outside both try blocks,
     * so errors thrown by the KeyAgent reach the caller without being mapped.
     */
    override suspend fun tickets(): String {
        val random = try {
            // If getRandom() or getOrThrow() yields null, the !! throws a NullPointerException,
            // which falls to the else branch and is rethrown as is.
            serviceManager.keApi.getRandom()!!.getOrThrow()!!.random
        }
        catch (e: Throwable) {
            // Map transport and parse failures to NsagException
            when (e) {
                is HttpException -> {
                    // If handleHttpException returns normally, the original HttpException is
                    // rethrown unchanged rather than wrapped.
                    e.handleHttpException()
                    throw e
                }
                is SSLException, is TlsException, is org.bouncycastle.tls.TlsException -> {
                    // This branch must stay before the IOException branch: SSLException is an
                    // IOException subclass, so reordering them would report SSL failures as
                    // COMMON_NET.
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
        logger.println(LogLevel.DEBUG, null, "KeyCasLogin.random = $random", null)
        // Exports the certificate at index 0 only to log its subject; nothing from it is sent to
        // the server.
        logger.println(LogLevel.DEBUG, null, "KeyCasLogin.exportCert = " + ks.exportCert2(0).subjectDN, null)
        // The challenge string is converted to UTF-8 bytes before signing, and the signature is
        // Base64-encoded at 4 characters per 3 bytes with padding, so a 64-byte signature becomes
        // 88 characters.
        val signed = String(Base64.encode(ks.signData2(random.toByteArray())))
        logger.println(LogLevel.DEBUG, null, "KeyCasLogin.signed = $signed", null)
        return try {
            serviceManager.keApi.loginWithSvs(


                terminalInfo = terminalInfo,
                random = random,
                signMessage = signed,
                 tgtId=loginParams.tgtId
            )
        }
        catch (e: Throwable) {

            // Same mapping as for the random request; a CancellationException or any other
            // unlisted Throwable passes through the else branch untouched.
            when (e) {
                is HttpException -> {
                    e.handleHttpException()
                    throw e
                }
                is SSLException, is TlsException, is org.bouncycastle.tls.TlsException -> {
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

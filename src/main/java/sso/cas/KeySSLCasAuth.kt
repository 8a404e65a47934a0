/*
 * Logs in through CAS with a client certificate held by a KeyAgent. requestToken checks that the
 * SSO host is in GM mode, exports the signing certificate, and picks GMVPNv1_1 for SM2
 * certificates or default TLS otherwise. createSslParams pairs that certificate with ks.signHash
 * as the key manager and reuses the SSO host's trust manager. fetchSslToken then makes a
 * mutual-TLS GET to the /ssl callback URL and reads sslToken from the redirect's Location header.
 * That token, with terminalInfo and tgtId, goes to keApi.loginWithSsl, and failures of that call
 * are mapped to SDK error codes.
 */
package sso.cas

import com.google.gson.JsonParseException
import com.zentafen.gmvpn4a.SSLContextTool
import com.zentafen.nsagsdk.KeyLoginParams
import com.zentafen.nsagsdk.exception.handleHttpException
import com.zentafen.nsagsdk.exception.throwError
import torrirex.CertificateTools
import torrirex.SdkErrorCodes
import torrirex.KeyAgent
import torrirex.NsagServiceRouter
import torrirex.logException
import torrirex.logger
import torrirex.loginWithSsl
import torrirex.parseUrl
import torrirex.parseUrlOrNull
import kl.ssl.gmvpn.TlsException
import okhttp3.Request
import retrofit2.HttpException
import xyz.liut.logcat.LogLevel
import java.io.IOException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLException

/**
 * 国密SSL方式登录
 */
class KeySSLCasAuth(
    private val loginParams: KeyLoginParams,
    private val ks: KeyAgent<*>,
    private val serviceManager: NsagServiceRouter,
    private val terminalInfo: String,
) : AbstractCasAuth(serviceManager = serviceManager) {

    private val sslContextTool = SSLContextTool

    /**
     * Set by requestToken before createSslParams reads it; reading it before any requestToken call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var signCert: X509Certificate

    override suspend fun requestToken(): String {
        val error = SdkErrorCodes.AUTH_CAS_SSL_PROTOCOL
        val sslHost = requireNotNull(serviceManager.clientManager.ssoHostData)
        // Non-GM SSO hosts are rejected with AUTH_CAS_SSL_PROTOCOL before any certificate is read
        // from ks.
        if (!sslHost.isGm) {
            throwError(error)
        }
        signCert = ks.exportCert2(0)
        val isSm2 = CertificateTools.isSM2(signCert)
        logger.println(
            LogLevel.DEBUG,
            null,
            "SSLCasAuth.requestSslToken = ${signCert.subjectDN}, isSm2 = $isSm2",
            null
        )
        val sslParams = createSslParams(isSm2)
        val token = fetchSslToken(sslParams)
        logger.println(LogLevel.DEBUG, null, "SSLCasAuth.sslToken = ***", null)
        return try {
            val resp = serviceManager.keApi.loginWithSsl(
                terminalInfo = terminalInfo,
                sslToken = token,
                tgtId = loginParams.tgtId
            )
            resp
        } catch (e: Throwable) {
            // SSLException is a subclass of IOException, so the SSL branch must stay ahead of the
            // IOException branch or TLS failures would be reported as COMMON_NET.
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
            // Reached for throwables that match none of the branches above, which propagate
            // unchanged.
            throw e
        }
    }

    /**
     * Builds a context whose key manager presents signCert and signs through ks.signHash, keeps
     * only that key manager, and adds the trust manager from the SSO host's existing SSL params; a
     * null ssoHostData or key manager throws IllegalArgumentException.
     */
    private fun createSslParams(isSm2: Boolean): SSLContextTool.SSLParams {
        val protocolType =
            if (isSm2) SSLContextTool.ProtocolType.GMVPNv1_1 else SSLContextTool.ProtocolType.TLSvDEFAULT
        val sslParams = sslContextTool.createSSLContext(
            protocolType,
            signCert to ks::signHash,
            null
        )
        val clientSslParams = requireNotNull(serviceManager.clientManager.ssoHostData).sslParams
        return SSLContextTool.SSLParams(
            protocol = protocolType,
            keyManagers = listOf(requireNotNull(sslParams.keyManager)),
            trustManagers = listOf(clientSslParams.trustManager),
        )
    }

    /**
     * Replaces the port with 34400 and the whole path with /ssl, keeps any existing query and adds
     * the NSAG URL as callback, so a base URL with host h and path /api becomes host h, port
     * 34400, path /ssl; if baseUrl cannot be parsed it falls back to appending /ssl, which keeps
     * the original port and adds no callback.
     */
    private fun buildCallbackUrl(baseUrl: String, port: Int = 34400): String {
        return baseUrl.parseUrlOrNull()
            ?.newBuilder()
            ?.port(port)
            ?.encodedPath("/ssl")
            ?.addQueryParameter("callback", serviceManager.nsagUrl)
            ?.build()
            ?.toString() ?: "$baseUrl/ssl"
    }

    private fun fetchSslToken(sslParams: SSLContextTool.SSLParams): String {
        val tempSslTokenUrl = serviceManager.baseUrl?.let { baseUrl ->
            buildCallbackUrl(baseUrl)
        }
        logger.println(LogLevel.DEBUG, "KeySSLCasAuth", "sslTokenUrl = $tempSslTokenUrl", null)
        val error = SdkErrorCodes.NO_INIT
        // A null baseUrl yields a null URL here and is reported as NO_INIT.
        if (tempSslTokenUrl.isNullOrEmpty()) {
            throwError(error)
        }

        val hostData = requireNotNull(serviceManager.clientManager.noVerifyHostData)
        // Starts from the no-verify host's client but swaps in the socket factory from sslParams
        // so the request presents the client certificate; redirects are disabled because the token
        // is read from the redirect response's own Location header.
        val client = hostData.okHttpClient.let {
            it.newBuilder()
                .sslSocketFactory(sslParams.sslContext.socketFactory, sslParams.trustManager)
                .followRedirects(false)
                .build()
        }

        val request = Request.Builder()
            .url(requireNotNull(tempSslTokenUrl))
            .addHeader("cookie", "jdoe=johndoe")
            .build()
        val call = client.newCall(request)
        // Only execute is wrapped, so any failure there, including TLS handshake errors, becomes
        // AUTH_CAS_SSL with the original message.
        return runCatching {
            call.execute()
        }.fold(
            onSuccess = { resp ->
                logger.println(LogLevel.DEBUG, "KeySSLCasAuth", "resp.headers = ${resp.headers}", null)
                logger.println(LogLevel.DEBUG, "KeySSLCasAuth", "resp.body = ${resp.body?.string()}", null)
                val sslToken = resp.headers["location"]?.parseUrl()?.queryParameter("sslToken")
                val code = resp.code
                if (sslToken.isNullOrEmpty()) {
                    // Reached when the Location header is missing or its sslToken parameter is
                    // absent or empty; the HTTP status code is included in the message.
                    throwError(SdkErrorCodes.AUTH_CAS_SSL, "sslToken 为空, 请检查证书链，code = $code")
                }
                sslToken!!
            },
            onFailure = {
                it.logException("KeySSLCasAuth")
                throwError(SdkErrorCodes.AUTH_CAS_SSL, "获取sslToken失败 ${it.message}")
            }
        )
    }
}

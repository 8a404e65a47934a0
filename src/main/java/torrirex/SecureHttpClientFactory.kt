/*
 * Builds and holds the OkHttp clients used for service calls, each set up with a TLS or GM
 * (SM2/SM4/SM3) protocol and a certificate check mode taken from a ServiceConfig host entry. The
 * constructor builds a shared base client with cookie jar, cache, DNS, a header interceptor and
 * timeouts. It also builds an NSAG variant that adds logging, accept and login-state interceptors.
 * refreshHostConfigs must run first: it turns each host config into SSL parameters, wraps them
 * with a derived client into HostData, and stores the pps, sso and no-verify entries. Until then
 * httpClient, noVerifyClient and both call factories throw IllegalArgumentException.
 */
package torrirex

import androidx.annotation.WorkerThread
import com.zentafen.gmvpn4a.SSLContextTool
import com.zentafen.nsagsdk.ServiceConfig
import com.zentafen.nsagsdk.exception.NsagException
import com.zentafen.nsagsdk.exception.throwError
import java.net.Proxy
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import app.dns.DnsProxy
import app.dns.TerminalHeaderInterceptor
import okhttp3.Cache
import okhttp3.Call
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import xyz.liut.logcat.LogLevel

/**
 * 负责管理 OkHttpClient 实例
 */
@RuntimeAnnotation
class SecureHttpClientFactory @MemberMarker constructor(
    loggingInterceptor: HttpLoggingInterceptor,
    acceptInterceptor: AcceptHeaderInterceptor,
    userAgentInterceptor: TerminalHeaderInterceptor,
    loginStateInterceptor: LoginStateInterceptor,
    cache: Cache,
    dnsProxy: DnsProxy,
    private val sdkCookieManager: CookieJarManager
) {
    /**
     * The pps entry backs httpClient, ppsTocketParams and the fallback call factory, and is the
     * base for setCustomClient.
     */
    private var ppsHostData: HostData? = null
    var ssoHostData: HostData? = null
    /**
     * When set, customCallFactory prefers this client over the pps client.
     */
    private var customClient: OkHttpClient? = null  // 自定义
    var noVerifyHostData: HostData? = null
    private val sslContextTool = SSLContextTool
    /**
     * baseClient lacks the NSAG interceptors and is only used for the no-verify entry;
     * baseNsagClient backs the pps and sso entries.
     */
    private val baseClient: OkHttpClient
    private val baseNsagClient: OkHttpClient

    companion object {
        /**
         * 应用 GMVPN 连接规范到给定的 OkHttpClient.Builder。
         */
        fun OkHttpClient.Builder.applyGmConnectionSpecs(): OkHttpClient.Builder {
            // Any exception while building or applying the spec is rethrown as NsagException with
            // code -1 and the original cause; the message asks for the SDK's bundled OkHttp with
            // GM protocol support.
            runCatching {
                val modernTls = ConnectionSpec.MODERN_TLS
                val gmSpec = ConnectionSpec.Builder(modernTls)
                    .tlsVersions("GMVPNv1.1")
                    .cipherSuites(
                        "GMVPN_SM2_WITH_SM4_CBC_SM3",
                        "GMVPN_SM2_WITH_SM4_GCM_SM3"
                    )
                    .build()
                // OkHttp uses the first spec the socket supports, so the GM spec wins when
                // available, MODERN_TLS covers ordinary TLS servers and CLEARTEXT keeps plain http
                // URLs allowed.
                connectionSpecs(listOf(gmSpec,
                    ConnectionSpec.CLEARTEXT,
                    modernTls))
            }.onFailure {
                throw NsagException(-1, "请使用sdk包内置的支持国密协议版本的okhttp", null, it)
            }
            return this
        }

        fun verifyAllHostnames(hostname: String, session: SSLSession): Boolean {
            // 在任何验证规则下，都通过了校验。
            return true
        }

        /**
         * Installs the socket factory and trust manager from sslParams. When verifyHost is true
         * the builder keeps its existing verifier; when false, verifyAllHostnames accepts every
         * host.
         */
        fun OkHttpClient.Builder.applySslConfig(
            sslParams: SSLContextTool.SSLParams, verifyHost: Boolean
        ): OkHttpClient.Builder {
            val x509TrustManager = sslParams.trustManager
            sslSocketFactory(sslParams.sslContext.socketFactory, x509TrustManager)
            val hostnameVerifier = when (verifyHost) {
                true  -> null
                false -> HostnameVerifier(::verifyAllHostnames)
            }
            hostnameVerifier?.let { this.hostnameVerifier(it) }
            return this
        }
        /**
         * The client is looked up per request, so a later refreshHostConfigs takes effect without
         * replacing ssoCallFactory.
         */
        private fun newSsoCall(factory: SecureHttpClientFactory,
            request: Request): Call =
            factory.ssoHostData?.okHttpClient?.newCall(request)
                ?: throw IllegalArgumentException("请先完成初始化")
        /**
         * Tries customClient first, then the pps client, and throws only when neither exists.
         */
        private fun newFallbackCall(factory: SecureHttpClientFactory,
            request: Request): Call =
            factory.customClient?.newCall(request) ?: factory.ppsHostData?.okHttpClient?.newCall(
                request) ?: throw IllegalArgumentException("请先完成初始化")
    }

    /**
     * Keeps the config, the SSL parameters built from it and the client derived from both; isGm is
     * true only for GMSSL configs.
     */
    data class HostData(
        val hostConfig: ServiceConfig.HostConfig,
        val sslParams: SSLContextTool.SSLParams,
        val okHttpClient: OkHttpClient,
        val isGm: Boolean,
    )

    val ppsTocketParams: ServiceConfig.TocketParams?
        get() = ppsHostData?.hostConfig?.tocketParams
    
    val httpClient: OkHttpClient
        get() = ppsHostData?.okHttpClient ?: throw IllegalArgumentException("请先完成初始化.")

    val noVerifyClient: OkHttpClient
        get() = noVerifyHostData?.okHttpClient ?: throw IllegalArgumentException("请先完成初始化.")

    init {
        baseClient = OkHttpClient.Builder().applyGmConnectionSpecs()
            .cookieJar(sdkCookieManager.cookieJarProxy)
            .cache(cache)
            .dns(dnsProxy)
            .addInterceptor(userAgentInterceptor)
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(25, TimeUnit.SECONDS)
            .writeTimeout(8, TimeUnit.SECONDS)
            .build()
        baseNsagClient = baseClient.newBuilder().addInterceptor(loggingInterceptor)
            .addInterceptor(acceptInterceptor).addNetworkInterceptor(loginStateInterceptor).build()
    }

    /**
     * True only once refreshHostConfigs has set both entries; the no-verify entry is not checked.
     */
    val isInitialized: Boolean
        get() = ppsHostData != null && ssoHostData != null

    val ssoCallFactory = Call.Factory { request -> newSsoCall(this@SecureHttpClientFactory, request) }

    val customCallFactory =
        Call.Factory { request -> newFallbackCall(this@SecureHttpClientFactory, request) }

    /**
     * Maps sslType to a protocol, then picks createSSLContext arguments by verifyType.
     * SYSTEM_CHAIN with GMSSL throws INIT_SERVICE_TYPE_ERROR, and CUSTOM_CHAIN with a null or
     * empty chain throws INIT_SERVICE_NO_CHAIN. Both throws happen outside runCatching and are not
     * wrapped again.
     */
    fun buildSslParams(config: ServiceConfig.HostConfig): SSLContextTool.SSLParams {
        val protocolType = when (config.sslType) {
            ServiceConfig.SSLType.TLS   -> SSLContextTool.ProtocolType.TLSvDEFAULT
            ServiceConfig.SSLType.GMSSL -> SSLContextTool.ProtocolType.GMVPNv1_1
        }
        SdkLogger.logger()
            .println(LogLevel.INFO, "SSL", "验证方式：verifyType = ${config.verifyType}, protocol = ${config.sslType}", null)
        val params = when (config.verifyType) {
            ServiceConfig.VerifyType.NO_VERIFY     ->
                config.runCatching { sslContextTool.createSSLContext(protocolType) }
            ServiceConfig.VerifyType.SYSTEM_CHAIN  ->
                when (config.sslType) {
                    ServiceConfig.SSLType.GMSSL ->
                        SdkErrorCodes.INIT_SERVICE_TYPE_ERROR.throwError()
                    ServiceConfig.SSLType.TLS   ->
                        config.runCatching { sslContextTool.createSSLContext(protocolType) }
                }
            ServiceConfig.VerifyType.CUSTOM_CHAIN  ->
                when {
                    config.customCertChain.isNullOrEmpty() ->
                        SdkErrorCodes.INIT_SERVICE_NO_CHAIN.throwError()
                    else                                   ->
                        config.runCatching {
                            sslContextTool.createSSLContext(
                                protocolType, certChain = config.customCertChain
                            )
                        }
                }
            ServiceConfig.VerifyType.CERTIFICATE_PIN,
            ServiceConfig.VerifyType.CERTIFICATE_FINGERPRINT ->
                config.runCatching {
                    // Both modes pass certHashSet; publicKeyPin is true only for CERTIFICATE_PIN,
                    // so CERTIFICATE_FINGERPRINT passes false.
                    val pins = config.verifyType == ServiceConfig.VerifyType.CERTIFICATE_PIN
                    sslContextTool.createSSLContext(
                        protocolType, pins = config.certHashSet, publicKeyPin = pins
                    )
                }
        }.getOrElse {
            // Failures inside createSSLContext become INIT_SERVICE_SSLCONTEXT errors carrying the
            // original message and cause.
            SdkErrorCodes.INIT_SERVICE_SSLCONTEXT.throwError(it.message, it)
        }
        return params
    }

    fun createHostData(
        config: ServiceConfig.HostConfig, okHttpClient: OkHttpClient
    ): HostData {
        val params = buildSslParams(config)
        // The new client comes from the given one via newBuilder, so it keeps that client's
        // interceptors and settings. It routes through an HTTP proxy only when tocketParams
        // carries httpProxy.
        val newClient = okHttpClient.newBuilder().applySslConfig(params, config.verifyHost)
            .apply { config.tocketParams?.httpProxy?.let { proxy(Proxy(Proxy.Type.HTTP, it)) } }
            .build()
        return HostData(
            hostConfig = config,
            sslParams = params,
            okHttpClient = newClient,
            isGm = config.sslType == ServiceConfig.SSLType.GMSSL
        )
    }

    @WorkerThread
    fun refreshHostConfigs(serviceConfig: ServiceConfig) {
        val pps = serviceConfig.ppsConfig
        // Without an sso config, the sso entry reuses the pps config but still gets its own
        // client.
        val sso = serviceConfig.ssoConfig ?: pps
        // The no-verify entry always uses NO_VERIFY, GMSSL and no hostname check, whatever the pps
        // entry's own sslType.
        val noVerify = pps.copy(
            verifyType = ServiceConfig.VerifyType.NO_VERIFY,
            sslType = ServiceConfig.SSLType.GMSSL,
            verifyHost = false
        )
        val okHttpClient = baseNsagClient
        // Each createHostData can throw. If the pps entry succeeds and a later one fails,
        // ppsHostData is already replaced.
        ppsHostData = createHostData(pps, okHttpClient)
        ssoHostData = createHostData(sso, okHttpClient)
        noVerifyHostData = createHostData(noVerify, baseClient)
    }

    /**
     * Passing null clears both the custom client and the custom cookie jar. Otherwise the caller's
     * cookie jar is registered, and the pps client is rebuilt with the caller's socket factory and
     * trust manager. If ppsHostData is null, customClient becomes null even though the cookie jar
     * was set.
     */
    fun setCustomClient(client: OkHttpClient?) {
        when (client) {
            null -> {
                this@SecureHttpClientFactory.customClient = null
                sdkCookieManager.setCustomCookieJar(null)
            }

            else -> {
                sdkCookieManager.setCustomCookieJar(client.cookieJar)
                this@SecureHttpClientFactory.customClient =
                    ppsHostData?.okHttpClient?.newBuilder()?.sslSocketFactory(
                        client.sslSocketFactory, client.x509TrustManager!!
                    )?.build()
            }
        }
    }
}

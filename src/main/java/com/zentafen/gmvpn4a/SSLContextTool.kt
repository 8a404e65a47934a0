/*
 * Builds SSLContext setups for the protocol strings in ProtocolType. It picks a provider for the
 * chosen protocol and has that provider create key and trust managers. The results are packed into
 * SSLParams. The two factory functions differ only in trust: one trusts a supplied certificate
 * chain, the other pins certificates or public keys. The SSLContext itself is created only when
 * SSLParams.sslContext is first read.
 */
package com.zentafen.gmvpn4a

import com.zentafen.gmvpn4a.internal.sslContextTool
import torrirex.ProviderInstaller
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.X509KeyManager
import javax.net.ssl.X509TrustManager

object SSLContextTool {

    /**
     * The protocol string is what SSLContext.getInstance receives; only GMVPNv1_1 is served by
     * GmSSLContext, and every other value goes to TlsSSLContext.
     */
    enum class ProtocolType(val protocol: String) {
        TLSvDEFAULT("tls"),
        TLSv1_1("tlsv1.1"),
        TLSv1_2("tlsv1.2"),
        TLSv1_3("tlsv1.3"),
        GMVPNv1_1("GMVPNv1.1")
    }



    data class SSLParams(
        val protocol: ProtocolType,
        val keyManagers: List<X509KeyManager>?,
        val trustManagers: List<X509TrustManager>,
        val random: SecureRandom = SecureRandom(),
    ) {
        /**
         * Null when keyManagers is null or empty.
         */
        val keyManager: X509KeyManager? by lazy {
            keyManagers?.firstOrNull()
        }
        /**
         * Throws NoSuchElementException on first read if trustManagers is empty.
         */
        val trustManager: X509TrustManager by lazy {
            trustManagers.first()
        }

        /**
         * Built once, on first read; the provider name comes from the protocol's
         * SslContextProvider, and a null keyManagers reaches init as null.
         */
        val sslContext: SSLContext by lazy {
            val ctx = SSLContext.getInstance(
                protocol.protocol, protocol.sslContextTool.providerName
            )
            ctx.init(keyManagers?.toTypedArray(), trustManagers.toTypedArray(), random)
            ctx
        }
    }


    fun createSSLContext(
        protocol: ProtocolType = ProtocolType.GMVPNv1_1,
        kmParams: Pair<X509Certificate, (content: ByteArray) -> ByteArray>? = null,
        certChain: List<X509Certificate>? = null
    ): SSLParams {

        val sslContextTool =
            protocol.sslContextTool
        val keyManagers = sslContextTool.createKeyManagers(kmParams)

        val trustManager = sslContextTool.createTrustManagers(certChain)

        return SSLParams(
            protocol, keyManagers, trustManager, SecureRandom()
        )
    }

    fun createSSLContext(
        protocol: ProtocolType = ProtocolType.GMVPNv1_1,
        kmParams: Pair<X509Certificate, (content: ByteArray) -> ByteArray>? = null,
        pins: Set<String>?, publicKeyPin: Boolean
    ): SSLParams {
        val sslContextTool =
            protocol.sslContextTool

        val keyManagers = sslContextTool.createKeyManagers(kmParams)

        val trustManager = sslContextTool.createCertPinTrustManager(pins, publicKeyPin)

        return SSLParams(
            protocol, keyManagers, trustManager, SecureRandom()
        )
    }

    /**
     * Runs once, on the first use of this object, such as a createSSLContext call.
     */
    init {
        ProviderInstaller.install()
    }


}

package torrirex

import java.net.Socket
import java.security.KeyStore
import java.security.MessageDigest
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Base64
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509KeyManager
import javax.net.ssl.X509TrustManager

/**
 * One kind of TLS for com.zentafen.gmvpn4a.SSLContextTool: the JSSE provider that makes its
 * contexts, and the key and trust managers that go into them.
 */
abstract class SslContextProvider {

    abstract val providerName: String

    /**
     * The private key that stands for cert in the handshake; signing with it is handed to signer.
     */
    abstract fun setupTlsSigner(cert: X509Certificate, signer: (content: ByteArray) -> ByteArray): PrivateKey

    /** No client certificate without kmParams; else one key manager offering cert and its key. */
    fun createKeyManagers(kmParams: Pair<X509Certificate, (content: ByteArray) -> ByteArray>?): List<X509KeyManager>? {
        val (cert, signer) = kmParams ?: return null
        val key = setupTlsSigner(cert, signer)
        return listOf(SingleKeyManager(cert, key))
    }

    /** Trusts certChain's certificates, or the system's roots when there is no chain. */
    fun createTrustManagers(certChain: List<X509Certificate>?): List<X509TrustManager> {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        if (certChain.isNullOrEmpty()) {
            factory.init(null as KeyStore?)
        } else {
            val store = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
            certChain.forEachIndexed { i, cert -> store.setCertificateEntry("ca$i", cert) }
            factory.init(store)
        }
        return factory.trustManagers.filterIsInstance<X509TrustManager>()
    }

    /**
     * Trusts a server whose certificate's SHA-256 (of its public key when publicKeyPin, else of the
     * whole certificate) is among pins, written in hex or Base64. No pins trusts nobody.
     */
    fun createCertPinTrustManager(pins: Set<String>?, publicKeyPin: Boolean): List<X509TrustManager> =
        listOf(PinTrustManager(pins.orEmpty(), publicKeyPin))

    private class SingleKeyManager(private val cert: X509Certificate, private val key: PrivateKey) : X509KeyManager {
        override fun getClientAliases(keyType: String?, issuers: Array<out Principal>?) = arrayOf(ALIAS)
        override fun chooseClientAlias(keyType: Array<out String>?, issuers: Array<out Principal>?, socket: Socket?) = ALIAS
        override fun getServerAliases(keyType: String?, issuers: Array<out Principal>?): Array<String>? = null
        override fun chooseServerAlias(keyType: String?, issuers: Array<out Principal>?, socket: Socket?): String? = null
        override fun getCertificateChain(alias: String?) = arrayOf(cert)
        override fun getPrivateKey(alias: String?) = key

        companion object {
            const val ALIAS = "client"
        }
    }

    private class PinTrustManager(pins: Set<String>, private val publicKeyPin: Boolean) : X509TrustManager {
        private val pins = pins.map { it.trim().lowercase() }.toSet()

        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            throw CertificateException("client certificates are not checked here")
        }

        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            val leaf = chain?.firstOrNull() ?: throw CertificateException("no server certificate")
            val digest = MessageDigest.getInstance("SHA-256")
                .digest(if (publicKeyPin) leaf.publicKey.encoded else leaf.encoded)
            val hex = digest.joinToString("") { "%02x".format(it) }
            val base64 = Base64.getEncoder().encodeToString(digest).lowercase()
            if (hex !in pins && base64 !in pins) {
                throw CertificateException("server certificate matches no pin")
            }
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
    }
}

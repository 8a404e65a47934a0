/*
 * X509TrustManager that accepts a server chain only when some certificate's SHA-256 hash matches a
 * configured pin and the certificates below it are linked by signatures. The hash covers the
 * public key or the whole certificate, depending on publicKeyPin. checkServerTrusted uses digest
 * for the hashes, isSignedUpTo for the signatures and genMessage for the failure text; client
 * chains are not checked.
 */
package torrirex

import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class PinningTrustManager(private val pins: Set<String>, private val publicKeyPin: Boolean = true) :
        X509TrustManager {

    /**
     * Hashes the encoded public key when publicKeyPin is set, otherwise the encoded certificate,
     * and turns the bytes into text with toBase64String.
     */
    private fun digest(cert: X509Certificate): String {
        return if (publicKeyPin) {
            MessageDigest.getInstance("SHA256").digest(cert.publicKey.encoded)
                    .toBase64String()
        } else {
            MessageDigest.getInstance("SHA256").digest(cert.encoded)
                    .toBase64String()
        }
    }

    /**
     * True when each certificate before index is signed by the next one's key. Index 0 needs no
     * check; index 2 verifies chain[0] with chain[1]'s key and chain[1] with chain[2]'s key.
     */
    private fun isSignedUpTo(chain: Array<out X509Certificate>, index: Int): Boolean {
        for (k in 0 until index) {
            try {
                chain[k].verify(chain[k + 1].publicKey)
            } catch (e: GeneralSecurityException) {
                return false
            }
        }
        return true
    }

    /**
     * Lists each peer hash with a sha256/ prefix, then the local pins exactly as configured.
     */
    private fun genMessage(chainHash: List<String>): String {
        val keyOrCert = if (publicKeyPin) "public key" else "certificate"
        val message = StringBuilder()
        message.append("Customer certificates couldn't matching $keyOrCert\n")
        message.append("Peer certificate chain $keyOrCert:\n")
        chainHash.forEach {
            message.append("    sha256/").append(it).append("\n")
        }
        message.append("Local certificates $keyOrCert:")
        pins.forEach { message.append("\n    ").append(it) }
        return message.toString()
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
        // Client certificates are not checked.
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        // An empty pin set or empty chain is rejected with IllegalArgumentException before any
        // hashing.
        if (pins.isEmpty() || chain.isEmpty())
            throw IllegalArgumentException("Customer certificates is empty or not set properties")

        // Any expired or not-yet-valid certificate throws here, even one above the certificate
        // that matches a pin.
        chain.forEach { it.checkValidity() }

        var matchPin: String? = null
        val chainHash = chain.map { digest(it) }
        for ((index, certHash) in chainHash.withIndex()) {
            // A pin matches by substring, so a pin written as sha256/ followed by the hash still
            // matches. The first index that matches a pin and passes the signature check wins.
            if (pins.any { it.contains(certHash) } && isSignedUpTo(chain, index)) {
                matchPin = certHash
                break
            }
        }
        if (matchPin == null) {
            throw SSLPeerUnverifiedException(genMessage(chainHash))
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return emptyArray()
    }
}

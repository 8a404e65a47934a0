/*
 * Serves every non-GM protocol in the same way as GmSSLContext, but with a generated RSA key, and
 * registers a TlsSigner keyed by the key object itself. When TLS names a hash algorithm, the hash
 * is wrapped in a DigestInfo before signing, so the caller's signer receives the PKCS#1 v1.5
 * DigestInfo encoding rather than a bare hash.
 */
package com.zentafen.gmvpn4a.internal

import org.bouncycastle.tls.SignatureAndHashAlgorithm
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.DERNull
import org.bouncycastle.asn1.x509.DigestInfo
import org.bouncycastle.tls.crypto.TlsSigner
import org.bouncycastle.tls.TlsUtils
import torrirex.SslContextProvider
import org.bouncycastle.tls.crypto.TlsStreamSigner
import torrirex.TlsSignerRegistry
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPrivateKey
import java.util.concurrent.ConcurrentHashMap

object TlsSSLContext : SslContextProvider() {

    override val providerName: String = "BCJSSE"

    private val keyPairMap = ConcurrentHashMap<String, RSAPrivateKey>()

    override fun setupTlsSigner(
        cert: X509Certificate, signer: (content: ByteArray) -> ByteArray
    ): PrivateKey {
        val certHash = cert.certHash

        val privateKey = keyPairMap[certHash] ?: createRSAPrivateKey()

        // putIfAbsent keeps the first signer registered for a certificate; later calls with
        // another signer leave it in place.
        keyPairMap.putIfAbsent(certHash, privateKey)
        // one generated key per certificate; signing with it is handed to [signer]
        TlsSignerRegistry.SIGNER_MAP.putIfAbsent(privateKey, object : TlsSigner {
            override fun generateRawSignature(
                algorithm: SignatureAndHashAlgorithm?, hash: ByteArray
            ): ByteArray {
                logDebug("TlsSSLContext") { "generateRawSignature.algorithm = ${algorithm?.hash} ${algorithm?.signature}" }
                // A null algorithm leaves no hash OID to encode, so the hash is signed as given.
                if (algorithm == null) return signer(hash)
                else {
                    // wrap the hash in a DigestInfo before signing
                    val digestInfo = DigestInfo(
                        AlgorithmIdentifier(
                            TlsUtils.getOIDForHashAlgorithm(algorithm.hash), DERNull.INSTANCE
                        ), hash
                    )
                    // For example, a 32-byte SHA-256 hash becomes a 51-byte DER DigestInfo: the
                    // hash OID with a NULL parameter, followed by the hash.
                    return signer(digestInfo.encoded)
                }
            }

            // Null means no streaming signer, so signing goes through generateRawSignature.
            override fun getStreamSigner(algorithm: SignatureAndHashAlgorithm?): TlsStreamSigner? {
                return null
            }
        })
        return privateKey
    }
}

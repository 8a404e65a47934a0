/*
 * Serves the GM protocol. For a client certificate it returns a locally generated SM2 private key
 * and registers a signer under that key's private value, so signing for the handshake is handed to
 * the caller's function. Generated keys are cached per certificate hash in keyPairMap.
 */
package com.zentafen.gmvpn4a.internal

import torrirex.GmSignerRegistry
import torrirex.RawSigner
import org.bouncycastle.tls.SignatureAndHashAlgorithm
import torrirex.SslContextProvider
import org.bouncycastle.tls.crypto.TlsStreamSigner
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.concurrent.ConcurrentHashMap

object GmSSLContext : SslContextProvider() {

    override val providerName: String = "KLGMJSSE"

    private val keyPairMap = ConcurrentHashMap<String, BCECPrivateKey>()

    override fun setupTlsSigner(
        cert: X509Certificate, signer: (content: ByteArray) -> ByteArray
    ): PrivateKey {
        val certHash = cert.certHash

        val privateKey = keyPairMap[certHash] ?: createECPrivateKey()

        // Both maps use putIfAbsent, so a repeat call for the same certificate keeps the first
        // signer function and ignores the new one.
        keyPairMap.putIfAbsent(certHash, privateKey)

        // one generated key per certificate; signing with it is handed to [signer]
        GmSignerRegistry.SIGNER_MAP.putIfAbsent(privateKey.d.toString(), object : RawSigner {
            override fun generateRawSignature(algorithm: SignatureAndHashAlgorithm?, hash: ByteArray): ByteArray {
                logDebug("GmSSLContext") { "generateRawSignature.algorithm = ${algorithm?.hash} ${algorithm?.signature}" }
                // The hash reaches the signer unchanged; the algorithm is only logged.
                return signer(hash)
            }

            override fun getStreamSigner(algorithm: SignatureAndHashAlgorithm?): TlsStreamSigner? {
                return null
            }

        })
        return privateKey
    }
}

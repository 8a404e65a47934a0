/*
 * Shared helpers for both providers: key generation through the BC provider, a per-certificate
 * cache key, and the mapping from ProtocolType to provider. It also holds stdout logging and the
 * choice of signature algorithm by public key type.
 */
@file:JvmName("UtilsKt")

package com.zentafen.gmvpn4a.internal

import com.zentafen.gmvpn4a.SSLContextTool
import org.bouncycastle.util.encoders.Hex
import torrirex.SslContextProvider
import java.io.OutputStream
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPrivateKey
import java.security.spec.ECGenParameterSpec
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey

internal const val SIGNATURE_ALGO_SM2 = "SM3withSM2"
internal const val SIGNATURE_ALGO_RSA = "SHA256withRSA"
private val TAG = "utils"

/**
 * Swallows checked exceptions from close but lets RuntimeException through.
 */
internal fun OutputStream.closeQuietly() {
    try {
        close()
    } catch (rethrown: RuntimeException) {
        throw rethrown
    } catch (ignored: Exception) {
    }
}

internal fun createECPrivateKey(): BCECPrivateKey {
    // sm2p256v1 is the SM2 curve; any failure, including a missing BC provider, is rethrown as
    // RuntimeException.
    val ecGenParameterSpec = ECGenParameterSpec("sm2p256v1")

    return try {
        KeyPairGenerator.getInstance("EC", "BC")
            .apply {
                initialize(ecGenParameterSpec, SecureRandom())
            }
            .generateKeyPair().private as BCECPrivateKey
    } catch (e: Exception) {
        throw RuntimeException("生成密钥对失败", e)
    }
}

internal fun createRSAPrivateKey(): RSAPrivateKey {
    val keyPair: KeyPair = try {
        // There is no initialize call, so the key size is the BC provider's default.
        KeyPairGenerator.getInstance("rsa", "BC").genKeyPair()
    } catch (e: Exception) {
        throw RuntimeException("生成密钥对失败", e)
    }
    return keyPair.private as RSAPrivateKey
}

internal val X509Certificate.certHash: String
    get() {
        // Hex of the certificate's signature bytes, not a digest; a 256-byte signature gives a
        // 512-character key.
        val hex = Hex.encode(signature)
        return hex.toString(Charsets.UTF_8)
    }

internal val SSLContextTool.ProtocolType.sslContextTool: SslContextProvider
    get() {
        val sslContextTool: SslContextProvider = when (this) {
            SSLContextTool.ProtocolType.GMVPNv1_1 -> {
                GmSSLContext
            }
            else -> {
                TlsSSLContext
            }
        }
        return sslContextTool
    }

/**
 * The message lambda is always evaluated and printed to standard output; logInfo behaves the same
 * way.
 */
internal fun logDebug(
    tag: String,
    function: () -> String
) {
    val msg = function()
    println("$tag: $msg")
}

internal fun logInfo(
    tag: String,
    function: () -> String
) {
    val msg = function()
    println("$tag: $msg")
}


internal fun Certificate.signAlgo(): String {
    val algorithm = publicKey?.algorithm
    // The check ignores case and tolerates null: "RSA" gives SHA256withRSA, while "EC", any other
    // algorithm or a missing public key falls back to SM3withSM2.
    val signAlgo = if (algorithm.equals("rsa", true)) SIGNATURE_ALGO_RSA
    else SIGNATURE_ALGO_SM2
    logInfo(TAG) { "publicKey.algorithm $algorithm, singAlgo = $signAlgo" }
    return signAlgo
}

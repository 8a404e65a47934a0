/*
 * Builds an encrypted request carrying an SM2 public key and decrypts SM2 replies. A fresh SM2 key
 * pair is made lazily, once per instance. encrypt packs a timestamp, the raw public key and random
 * bytes, appends a random 16-byte value, encrypts that block with SM4 under a fixed base64 key,
 * and prepends the random value. decrypt turns a base64 DER SM2 ciphertext into C1||C2||C3 and
 * decrypts it with the same instance's private key. Replies must therefore target the public key
 * this instance sent.
 */
package app.base

import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.util.encoders.Base64
import torrirex.CipherHelper
import org.bouncycastle.jce.ECNamedCurveTable
import org.bouncycastle.asn1.ASN1OctetString
import torrirex.LoggerHolder
import org.bouncycastle.math.ec.ECPoint
import org.bouncycastle.asn1.ASN1Sequence
import kotlin.text.toHexString
import kotlin.text.hexToByteArray
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey
import xyz.liut.logcat.LogLevel
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.spec.ECGenParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 *  sm2公钥加密
 */
internal class Sm2Encryptor {

    private val sm4Key = "REPLACE_WITH_SM4_KEY_BASE64"

    /**
     * Generated on first use with the BouncyCastle provider on curve sm2p256v1 and kept for the
     * instance's lifetime.
     */
    private val lazyKeyPair = lazy {
        val keyPairGenerator: KeyPairGenerator =
            KeyPairGenerator.getInstance("ec", "BC").apply {
                initialize(ECGenParameterSpec("sm2p256v1"))
            }
        val keyPair: KeyPair = keyPairGenerator.genKeyPair()
        val pubKey = keyPair.public as BCECPublicKey
        val privKey = keyPair.private as BCECPrivateKey

        pubKey to privKey
    }

    fun getKeyPair() = lazyKeyPair.value

    @Throws(Exception::class)
    fun encrypt(): String {
        val random = SecureRandom.getInstance("SHA1PRNG")

        val sm2PubKeyByte = getKeyPair().first.encodePublicKey()
        LoggerHolder.logger.println(
            LogLevel.DEBUG,
            "NsagSm2Encrypt",
            "sm2PubKey = ${Base64.encode(sm2PubKeyByte).toString(Charsets.UTF_8)}",
            null
        )

        // 112 = 4 time bytes (seconds as eight hex digits) + 64 public key bytes + 44 random
        // bytes.
        val bb = ByteArray(112)

        // current time in seconds, as hex
        val nowT = java.lang.Long.toHexString(System.currentTimeMillis() / 1000).hexToByteArray()

        val r = ByteArray(44).apply {
            random.nextBytes(this)
        }

        System.arraycopy(nowT, 0, bb, 0, nowT.size)
        System.arraycopy(sm2PubKeyByte, 0, bb, nowT.size, sm2PubKeyByte.size)
        System.arraycopy(r, 0, bb, nowT.size + sm2PubKeyByte.size, 44)

        val sm4RandomKey = ByteArray(16).apply {
            random.nextBytes(this)
        }

        // 128 bytes is a multiple of the 16-byte SM4 block, which NoPadding requires.
        val signArray = ByteArray(128)
        System.arraycopy(bb, 0, signArray, 0, 112)
        System.arraycopy(sm4RandomKey, 0, signArray, 112, 16)

        val key = Base64.decode(sm4Key)
        // The random value is passed as the last argument and also forms the plaintext's tail.
        val sm4ReqByte = CipherHelper.encrypt(
            "SM4/CBC/NoPadding",
            signArray,
            SecretKeySpec(key, "SM4"),
            sm4RandomKey
        )

        LoggerHolder.logger.println(LogLevel.DEBUG, "NsagSm2Encrypt", "sm4Byte = ${sm4ReqByte.toHexString()}", null)
        // 144 = 16 bytes of the random value + 128 bytes of SM4 output, since NoPadding keeps the
        // length. The Base64 result is therefore 192 characters.
        val sm4LengthByte = ByteArray(144)
        System.arraycopy(sm4RandomKey, 0, sm4LengthByte, 0, 16)
        System.arraycopy(sm4ReqByte, 0, sm4LengthByte, 16, sm4ReqByte.size)
        return Base64.encode(sm4LengthByte).toString(Charsets.UTF_8).also {
            LoggerHolder.logger.println(LogLevel.DEBUG, "NsagSm2Encrypt", "sm2str = $it", null)
        }
    }

    private fun BCECPublicKey.encodePublicKey(): ByteArray {
        // On a 256-bit curve each coordinate encodes to 32 bytes, giving a 64-byte x||y key
        // without the 0x04 prefix.
        val xCoordArray = q.xCoord.encoded
        val yCoordArray = q.yCoord.encoded

        LoggerHolder.logger.println(
            LogLevel.DEBUG,
            "NsagSm2Encrypt",
            "xCoord = ${xCoordArray.size}, yCoord = ${yCoordArray.size}",
            null
        )

        return ByteArray(xCoordArray.size + yCoordArray.size).apply {
            System.arraycopy(xCoordArray, 0, this, 0, xCoordArray.size)
            System.arraycopy(yCoordArray, 0, this, xCoordArray.size, yCoordArray.size)
        }
    }

    /**
     * Expects a DER SEQUENCE of x, y, hash and ciphertext. It reorders them to C1||C2||C3, where
     * C1 is the uncompressed 65-byte point 04||x||y.
     */
    fun convertAsn1Cipher(cipherData: ByteArray): ByteArray {
        val cipher = ASN1Sequence.getInstance(cipherData)
        val xCoordBig = ASN1Integer.getInstance(cipher.getObjectAt(0))
        val yCoordBig = ASN1Integer.getInstance(cipher.getObjectAt(1))
        val hashCipher =
            ASN1OctetString.getInstance(cipher.getObjectAt(2))
        val rawCipher =
            ASN1OctetString.getInstance(cipher.getObjectAt(3))
        val x9ECParameters = ECNamedCurveTable.getParameterSpec("sm2p256v1")
        val ecPoint: ECPoint =
            x9ECParameters.curve.createPoint(xCoordBig.positiveValue, yCoordBig.positiveValue)
        val c1Byte: ByteArray =
            ecPoint.getEncoded(false)

        val c3Byte = hashCipher.octets
        val c2Byte = rawCipher.octets

        // C1 || C2 || C3
        val sm2ReqByte: ByteArray = c1Byte + c2Byte
        return sm2ReqByte + c3Byte
    }

    @Throws(Exception::class)
    fun decrypt(data: String): String {
        LoggerHolder.logger.println(LogLevel.DEBUG, "NsagSm2Encrypt", "data = $data", null)
        val decodeData = Base64.decode(data)
        val c123 = convertAsn1Cipher(decodeData)
        LoggerHolder.logger.println(LogLevel.DEBUG, "NsagSm2Encrypt", "c123 = ${c123.toHexString()}", null)

        // Uses the private half of this instance's key pair, so data encrypted to another
        // instance's public key will not decrypt.
        return CipherHelper.decrypt("sm2", c123, getKeyPair().second).toString(Charsets.UTF_8).also {
            LoggerHolder.logger.println(LogLevel.DEBUG, "NsagSm2Encrypt", "decode string = $it", null)
        }
    }
}

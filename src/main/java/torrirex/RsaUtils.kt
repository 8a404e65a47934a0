package torrirex

import android.util.Base64
import java.security.Key
import java.security.KeyFactory
import java.security.interfaces.RSAPrivateCrtKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.RSAPublicKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA (PKCS#1 v1.5) encryption of the login fields with the key the IM server hands out, both as
 * Base64 text. A key or text that cannot be used gives "", which the login screen treats as "do
 * not send".
 */
object RsaUtils {

    fun encryptByPublicKey(data: String, publicKey: String): String = encrypt(data) {
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
    }

    fun encryptByPrivateKey(data: String, privateKey: String): String = encrypt(data) {
        KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)))
    }

    /** The public half of a PKCS#8 RSA private key as X.509 Base64 text, or "" when it cannot be read. */
    fun publicKeyOf(privateKey: String): String = try {
        val key = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))) as RSAPrivateCrtKey
        Base64.encodeToString(KeyFactory.getInstance("RSA").generatePublic(RSAPublicKeySpec(key.modulus, key.publicExponent)).encoded, Base64.NO_WRAP)
    } catch (e: Exception) {
        ""
    }

    private fun encrypt(data: String, key: () -> Key): String = try {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key())
        Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.NO_WRAP)
    } catch (e: Exception) {
        ""
    }
}

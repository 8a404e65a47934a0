/*
 * Runs one-shot symmetric encryption or decryption through javax.crypto. encrypt and decrypt only
 * choose the mode and pass everything to doCipher, which creates a new Cipher on each call, so
 * calls share no state.
 */
package torrirex

import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

object CipherHelper {

    @Throws(Exception::class)
    fun encrypt(
        transformation: String,
        data: ByteArray,
        key: Key,
        iv: ByteArray? = null
    ): ByteArray {
        return doCipher(Cipher.ENCRYPT_MODE, transformation, data, key, iv)
    }

    @Throws(Exception::class)
    fun decrypt(
        transformation: String,
        data: ByteArray,
        key: Key,
        iv: ByteArray? = null
    ): ByteArray {
        return doCipher(Cipher.DECRYPT_MODE, transformation, data, key, iv)
    }

    /**
     * desc : 对称加解密（异常不在此处捕获）
     */
    fun doCipher(
        opmode: Int,
        transformation: String,
        data: ByteArray,
        key: Key,
        iv: ByteArray? = null
    ): ByteArray {
        val cipher =
            Cipher.getInstance(transformation)
        // With iv null, init gets a null spec and the provider's defaults apply; otherwise iv must
        // have the length the chosen mode expects, or init throws.
        cipher.init(opmode, key, iv?.let { IvParameterSpec(it) })
        return cipher.doFinal(data)
    }
}

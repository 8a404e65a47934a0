/*
 * Encrypts request text with an SM2 public key from hutool and returns the ciphertext as hex, or
 * null if any step throws.
 */
package torrirex

import cn.hutool.crypto.asymmetric.KeyType
import cn.hutool.crypto.asymmetric.SM2

/**
 * 请求体加密器
 */
class MessageEncryptor {

    /**
     * 使用公钥加密请求体，失败时返回 null
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun requestEncryptMessage(raw: String, publicKey: String): String? {
        return runCatching {
            val cipher = SM2(null, publicKey)
            cipher.encrypt(raw, KeyType.PublicKey).toHexString()
        }.getOrNull()
    }
}

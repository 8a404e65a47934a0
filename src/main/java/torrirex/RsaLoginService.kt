/*
 * Encrypts login text with an RSA public key and derives such keys from strings via Hutool's RSA,
 * turning failures caught by runCatching into null.
 */
package torrirex

import cn.jalroren.axchat.logger.LogServer
import cn.hutool.crypto.asymmetric.RSA
import io.ktor.util.encodeBase64
import java.security.PublicKey
import javax.crypto.Cipher

internal class RsaLoginService : RsaService {
    override suspend fun requestEncryptMessage(raw: String, publicKey: PublicKey): String? =
        runCatching {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            // PKCS#1 padding caps input at key length minus 11 bytes, e.g. 245 for a 2048-bit key,
            // so longer text yields null.
            cipher.doFinal(raw.encodeToByteArray()).encodeBase64()
        }.getOrNull()

    override suspend fun extractPublicKey(privateKey: String): PublicKey? {
        // The parser is created outside runCatching, so any exception from this constructor
        // propagates to the caller.
        val keyParser = RSA(privateKey, null)
        return keyParser.runCatching { publicKey }
            .onFailure { LogServer.debug("RSALoginService", it.localizedMessage) }
            .getOrNull()
    }

    override suspend fun transformPublicKey(publicKeyString: String): PublicKey? {
        return runCatching { RSA(null, publicKeyString).publicKey }
            .onFailure { LogServer.debug("RSALoginService", it.localizedMessage) }
            .getOrNull()
    }

}

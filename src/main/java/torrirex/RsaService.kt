package torrirex

import java.security.PublicKey

/** Encrypts log-in values with the server's RSA key (RsaLoginService). */
interface RsaService {

    /** Base64 text of the encrypted value, or null when it can't be encrypted. */
    suspend fun requestEncryptMessage(raw: String, publicKey: PublicKey): String?

    /** The public key of a private key in Base64 text, or null. */
    suspend fun extractPublicKey(privateKey: String): PublicKey?

    /** A public key in Base64 text, or null. */
    suspend fun transformPublicKey(publicKeyString: String): PublicKey?
}

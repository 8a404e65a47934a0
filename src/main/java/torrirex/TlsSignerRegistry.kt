package torrirex

import org.bouncycastle.tls.crypto.TlsSigner
import java.security.PrivateKey
import java.util.concurrent.ConcurrentHashMap

/**
 * Signers that stand behind a TLS client key: com.zentafen.gmvpn4a registers, for the key it
 * generates for a certificate, the signer that really signs (a key service or a device).
 */
object TlsSignerRegistry {
    @JvmField
    val SIGNER_MAP: ConcurrentHashMap<PrivateKey, TlsSigner> = ConcurrentHashMap()
}

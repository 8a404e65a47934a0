package torrirex

import java.util.concurrent.ConcurrentHashMap

/**
 * Signers that stand behind a GM (SM2) TLS client key, found by the key's private value d as a
 * decimal string: com.zentafen.gmvpn4a registers the signer that really signs for the key it
 * generates for a certificate.
 */
object GmSignerRegistry {
    @JvmField
    val SIGNER_MAP: ConcurrentHashMap<String, RawSigner> = ConcurrentHashMap()
}

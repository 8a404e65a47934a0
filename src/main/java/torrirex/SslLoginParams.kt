package torrirex

import com.zentafen.nsagsdk.KeyLoginParams
import java.security.cert.X509Certificate

/**
 * CAS SSL login with a key the app holds itself: func exports its certificate and signs the TLS
 * handshake's hashes with it.
 */
data class SslLoginParams @JvmOverloads constructor(
    val func: Func,
    override val tgtId: String? = null
) : KeyLoginParams() {
    override val authType: KeyLoginParams.AuthType = KeyLoginParams.AuthType.CAS_SSL
    override val name: String = "SSL"

    interface Func {
        fun certExporter(): X509Certificate
        fun signData(hash: ByteArray, algorithm: String): ByteArray
    }
}

typealias SslKeyParams = SslLoginParams
typealias CasSslLoginParams = SslLoginParams

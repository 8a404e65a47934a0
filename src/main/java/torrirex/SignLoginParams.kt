package torrirex

import com.zentafen.nsagsdk.KeyLoginParams
import java.security.cert.X509Certificate

/**
 * CAS sign login with a key the app holds itself: func exports its signing certificate and signs
 * the server's random with it.
 */
data class SignLoginParams @JvmOverloads constructor(
    val func: Func,
    override val tgtId: String? = null
) : KeyLoginParams() {
    override val authType: KeyLoginParams.AuthType = KeyLoginParams.AuthType.CAS_SIGN
    override val name: String = "SIGN"

    interface Func {
        fun exportSignCert(): X509Certificate
        fun signMessage(data: ByteArray, algorithm: String): ByteArray
    }
}

typealias SignKeyParams = SignLoginParams
typealias CasSignLoginParams = SignLoginParams

/*
 * A NonceManager placeholder whose nonce creation and verification both throw
 * UnsupportedOperationException; its ERROR-level deprecation makes any reference to it fail to
 * compile.
 */
package torrirex

import io.ktor.util.InternalAPI
import io.ktor.util.NonceManager
import kotlin.DeprecationLevel

@Deprecated("This should be removed with OAuth2StateProvider", level = DeprecationLevel.ERROR)
@InternalAPI
@Suppress("UNUSED", "OVERRIDE_DEPRECATION")
object DisabledNonceManager : NonceManager {
    override suspend fun newNonce(): String {
        throw UnsupportedOperationException("This manager should never be used")
    }
    override suspend fun verifyNonce(nonce: String): Boolean {
        throw UnsupportedOperationException("This manager should never be used")
    }
}

/*
 * Holds a shared constant naming a sign-key service.
 */
package torrirex

object SsoConstants {
    const val SIGN_KEY_SERVICE = "CasSignKeyService"
}

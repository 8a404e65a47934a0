/*
 * Holds one internal string constant, casAuthKey, used as a key name.
 */
package torrirex

internal object SslConstants {

    const val casAuthKey = "KeySSLCasAuth"
}

/*
 * Holds two Chinese label constants, named for certificate and password.
 */
package torrirex

object CertStrings {
    const val CERT = "证书"
    const val PASSWD = "口令"
}

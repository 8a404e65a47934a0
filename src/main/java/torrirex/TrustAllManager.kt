package torrirex

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/** Trusts every certificate chain (for a client whose own socket factory already checks). */
object TrustAllManager : X509TrustManager {
    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) = Unit
    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) = Unit
    override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
}

package torrirex

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

/**
 * Where and how an ImConnection connects: url is the socket address with its token
 * ("<websocketServer>?token=..."), server the address without it. The TLS pair is used only when
 * both are set.
 */
class ImConfig {
    var url: String? = null
    var server: String? = null
    var sslSocketFactory: SSLSocketFactory? = null
    var trustManager: TrustManager? = null
}

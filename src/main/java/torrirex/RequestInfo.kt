/*
 * Describes one HTTP request: its scheme, version, method and its server, local and remote
 * endpoints.
 */
package torrirex

import io.ktor.http.HttpMethod

interface RequestInfo {
    val scheme: String
    val version: String
    val method: HttpMethod
    val serverHost: String
    val serverPort: Int
    val remoteHost: String
    val remotePort: Int
    val localHost: String
    val localPort: Int

    val uri: String
    val localAddress: String
    val remoteAddress: String

    /**
     * host and port are deprecated; read the local or server fields instead.
     */
    @Deprecated("Use localHost or serverHost instead")
    val host: String

    @Deprecated("Use localPort or serverPort instead")
    val port: Int
}

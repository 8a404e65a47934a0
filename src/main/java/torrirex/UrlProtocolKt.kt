/*
 * Classifies ktor URL protocols by name: https and wss count as secure, ws and wss as websocket.
 */
package torrirex

import io.ktor.http.URLProtocol

fun URLProtocol.isSecure(): Boolean {
    return name == "https" || name == "wss"
}

fun URLProtocol.isWebsocket(): Boolean {
    return name == "ws" || name == "wss"
}

/*
 * Declares the attribute key for requested websocket extensions and a logger named for the
 * WebSockets client plugin.
 */
package torrirex

import io.ktor.util.AttributeKey
import io.ktor.websocket.WebSocketExtension

@JvmField
public val REQUEST_EXTENSIONS_KEY: AttributeKey<List<WebSocketExtension<*>>> =
    AttributeKey("Websocket extensions")

internal val LOGGER = io.ktor.util.logging.KtorSimpleLogger("io.ktor.client.plugins.websocket.WebSockets")

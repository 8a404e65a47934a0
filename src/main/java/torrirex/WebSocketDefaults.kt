package torrirex

@JvmField
public val REQUEST_EXTENSIONS_KEY: AttributeKey<List<WebSocketExtension<*>>> =
    AttributeKey("Websocket extensions")

internal val LOGGER = KtorLogging.KtorSimpleLogger("io.ktor.client.plugins.websocket.WebSockets")

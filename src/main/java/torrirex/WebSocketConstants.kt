package torrirex

/**
 * File-private constants for a WebSocket nonce length and protocol version string.
 */
private const val NONCE_SIZE = 16
private const val WEBSOCKET_VERSION = "13"

package torrirex

import java.net.SocketAddress

/**
 * The base class for socket endpoints.
 */
sealed class SocketEndpoint {
    /**
     * The address of the socket.
     */
    internal abstract val address: SocketAddress
}

package torrirex

/** What a text socket of SocketClient reports (used by the end-point log-in). */
interface SocketMessageListener {
    fun onError(e: Throwable?)

    fun onMessage(s: String?)
}

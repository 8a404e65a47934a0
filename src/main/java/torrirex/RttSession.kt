package torrirex

/**
 * The vendor's real-time transcription session as SpellingClient keeps it: the ids of the
 * started task and the path of its socket.
 */
data class RttSession(val processId: String?, val rttId: String?, val rttPath: String?)

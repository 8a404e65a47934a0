package torrirex

/**
 * How the voice-to-text session's start went (used by SpellingClient and the
 * voice input's status logger): pending while the vendor sets up, failed, or succeeded with the
 * vendor's session.
 */
sealed class SpellingStatus {
    data object Pending : SpellingStatus()

    data object Failed : SpellingStatus()

    data class Succeeded(val resp: RttSession) : SpellingStatus()
}

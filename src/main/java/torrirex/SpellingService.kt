package torrirex

import com.google.gson.Gson

/**
 * A voice-to-text service of the chat's voice input (written from its implementers,
 * BaiduSpellingService and SpellingClient, and the voice input that drives it): set up with the
 * vendor's keys, languages and a listener for the text, started, fed with audio, finished.
 */
interface SpellingService {
    fun getGson(): Gson = Gson()

    fun init(
        id: String,
        key: String,
        secretKey: String,
        currentLanguage: String,
        destLanguage: String,
        spellingStatusListener: MessageCallbacks
    )

    fun start()

    fun finish()

    fun clearHistory()

    suspend fun sendAudioToSpelling(byteArray: ByteArray)
}

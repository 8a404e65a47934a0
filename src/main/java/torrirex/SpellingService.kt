package torrirex

import com.google.gson.Gson

/**
 * A voice-to-text service of the chat's voice input (implemented by
 * BaiduSpellingService and SpellingClient, driven by the voice input): set up with the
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

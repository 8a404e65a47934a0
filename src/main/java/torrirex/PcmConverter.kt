package torrirex

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Turns the voice input's raw PCM recording into a WAV file (used by VoiceSpelling):
 * a 44-byte RIFF header for the given format followed by the samples unchanged. The defaults are
 * the recorder's format: 16 kHz, mono, 16-bit.
 */
class PcmConverter(
    private val sampleRate: Int = 16000,
    private val channels: Int = 1,
    private val bitsPerSample: Int = 16,
) {
    fun pcmToWav(pcmPath: String, wavPath: String) {
        val pcm = File(pcmPath)
        val dataSize = pcm.length().toInt()
        val byteRate = sampleRate * channels * bitsPerSample / 8
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + dataSize); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(channels.toShort())
            putInt(sampleRate); putInt(byteRate); putShort((channels * bitsPerSample / 8).toShort())
            putShort(bitsPerSample.toShort())
            put("data".toByteArray()); putInt(dataSize)
        }
        FileOutputStream(wavPath, false).use { out ->
            out.write(header.array())
            pcm.inputStream().use { it.copyTo(out) }
        }
    }
}

/*
 * Writes 3200 counting bytes as a PCM file, converts it with PcmConverter, then reads the header
 * fields little-endian and compares the bytes that follow with the input.
 */
package torrirex

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The voice input's recording becomes a WAV file: a 44-byte header for 16 kHz mono 16-bit, then the samples. */
class PcmConverterTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun pcmGetsAWaveHeaderForItsLength() {
        val samples = ByteArray(3200) { it.toByte() }
        val pcm = folder.newFile("a.pcm").apply { writeBytes(samples) }
        val wav = File(folder.root, "a.wav")

        PcmConverter().pcmToWav(pcm.path, wav.path)

        val bytes = wav.readBytes()
        val header = ByteBuffer.wrap(bytes, 0, 44).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals("RIFF", String(bytes, 0, 4))
        // The RIFF size counts everything after its own 8 bytes: 44 − 8 + 3200 = 3236.
        assertEquals(36 + 3200, header.getInt(4))
        assertEquals("WAVE", String(bytes, 8, 4))
        assertEquals(1, header.getShort(22).toInt())
        assertEquals(16000, header.getInt(24))
        // The byte rate is 16000 samples × 1 channel × 2 bytes = 32000.
        assertEquals(32000, header.getInt(28))
        assertEquals(16, header.getShort(34).toInt())
        // The data size is the raw PCM length, so 3200 bytes are 0.1 s of audio.
        assertEquals(3200, header.getInt(40))
        assertArrayEquals(samples, bytes.copyOfRange(44, bytes.size))
    }
}

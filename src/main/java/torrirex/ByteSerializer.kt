/*
 * Maps a Kotlin Byte to the format's primitive byte by passing the value straight to the encoder
 * or decoder, with no conversion of its own.
 */
package torrirex

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor

@ExperimentalSerializationApi
object ByteSerializer : KSerializer<Byte> {
    /**
     * The serial name kotlin.Byte with kind BYTE lets each format use its native byte encoding.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlin.Byte", PrimitiveKind.BYTE)
    override fun deserialize(decoder: Decoder): Byte = decoder.decodeByte()
    override fun serialize(encoder: Encoder, value: Byte) = encoder.encodeByte(value)
}

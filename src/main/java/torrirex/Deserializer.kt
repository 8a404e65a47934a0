/*
 * Decodes a T from a kotlinx.serialization Decoder, with its SerialDescriptor.
 */
package torrirex

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

interface Deserializer<T> {

    val descriptor: SerialDescriptor

    fun deserialize(decoder: Decoder): T
}

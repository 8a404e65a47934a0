/*
 * Provides the bases that the package's map serializers and array builders extend. The descriptor
 * treats a map as one flat run of elements, with keys at even indexes and values at odd ones. The
 * serializer writes a collection's entries into that run. It reads them back through a mutable
 * builder, either sequentially from a known count or by asking the decoder for element indexes
 * until DECODE_DONE, and then converts the builder into the result.
 */
package torrirex

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeCollection

// Names that the serialization shards (CharArrayBuilder, HashMapDescriptor, LinkedHashMapDescriptor,
// LinkedHashMapSerializer) build on; kotlinx.serialization keeps its own internal. Only
// the members they use.

/** Marks an API whose shape may still change (CharArrayBuilder). */
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalApi

/** Marks a serializer for use by other serializers (LinkedHashMapSerializer). */
@Retention(AnnotationRetention.BINARY)
annotation class SerializerApi

/** A growable primitive array: the filled length, making room, and the array of what was added. */
internal abstract class BaseBuilder<Array> {
    abstract val position: Int

    /**
     * By default it asks for room for exactly one more element past the filled length.
     */
    abstract fun ensureCapacity(requiredCapacity: Int = position + 1)

    abstract fun build(): Array
}

/** The descriptor of a map: a list of alternating keys (even indexes) and values (odd ones). */
internal abstract class LinkedHashMapBaseDescriptor(
    override val serialName: String,
    val keyDescriptor: SerialDescriptor,
    val valueDescriptor: SerialDescriptor,
) : SerialDescriptor {
    override val kind: SerialKind get() = StructureKind.MAP
    /**
     * Two element slots, key and value; higher indexes are still accepted, because lookups go by
     * parity.
     */
    override val elementsCount: Int = 2

    override fun getElementName(index: Int): String = index.toString()

    /**
     * Names are decimal indexes, so "3" gives 3 and a non-numeric name throws.
     */
    override fun getElementIndex(name: String): Int =
        name.toIntOrNull() ?: throw IllegalArgumentException("$name is not a valid map index")

    override fun isElementOptional(index: Int): Boolean {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return false
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return emptyList()
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        // Parity picks the slot: index 4 is a key and index 5 is a value.
        return if (index % 2 == 0) keyDescriptor else valueDescriptor
    }

    override fun equals(other: Any?): Boolean =
        other is LinkedHashMapBaseDescriptor && serialName == other.serialName &&
            keyDescriptor == other.keyDescriptor && valueDescriptor == other.valueDescriptor

    /**
     * Combines the same three fields that equals compares, so equal descriptors hash alike.
     */
    override fun hashCode(): Int = (serialName.hashCode() * 31 + keyDescriptor.hashCode()) * 31 + valueDescriptor.hashCode()

    override fun toString(): String = "$serialName($keyDescriptor, $valueDescriptor)"
}

/**
 * A serializer of a map-like collection through a builder (LinkedHashMapSerializer): written as
 * alternating keys and values, read back into the builder.
 */
internal abstract class AbstractMapLikeSerializer<Key, Value, Collection, Builder : MutableMap<Key, Value>>(
    val keySerializer: KSerializer<Key>,
    val valueSerializer: KSerializer<Value>,
) : KSerializer<Collection> {
    protected abstract fun builder(): Builder
    protected abstract fun Builder.builderSize(): Int
    protected abstract fun Builder.toResult(): Collection
    protected abstract fun Collection.toBuilder(): Builder
    protected abstract fun Builder.checkCapacity(size: Int)
    protected abstract fun Collection.collectionSize(): Int
    protected abstract fun Collection.collectionIterator(): Iterator<Map.Entry<Key, Value>>
    protected abstract fun Builder.insertKeyValuePair(index: Int, key: Key, value: Value)

    override fun serialize(encoder: Encoder, value: Collection) {
        // The entry count is passed up front so that formats which write a length can do so.
        encoder.encodeCollection(descriptor, value.collectionSize()) {
            var index = 0
            // The index advances twice per entry: the first entry uses 0 and 1, the second uses 2
            // and 3.
            value.collectionIterator().forEach { (k, v) ->
                encodeSerializableElement(descriptor, index++, keySerializer, k)
                encodeSerializableElement(descriptor, index++, valueSerializer, v)
            }
        }
    }

    override fun deserialize(decoder: Decoder): Collection {
        val builder = builder()
        // If the builder starts with n entries, pair i is read at element indexes n+2i and n+2i+1.
        val startIndex = builder.builderSize()
        val composite = decoder.beginStructure(descriptor)
        if (composite.decodeSequentially()) {
            val size = composite.decodeCollectionSize(descriptor)
            builder.checkCapacity(size)
            for (i in 0 until size) {
                // With size 2 and startIndex 0, keys come from indexes 0 and 2 and values from 1
                // and 3.
                val key = composite.decodeSerializableElement(descriptor, startIndex + 2 * i, keySerializer)
                val value = composite.decodeSerializableElement(descriptor, startIndex + 2 * i + 1, valueSerializer)
                // The pair number, not the element index, goes to the builder, giving 0 and then 1
                // in that example.
                builder.insertKeyValuePair(startIndex + i, key, value)
            }
        } else {
            while (true) {
                // The decoder chooses the order here, so the key's index and the value's index are
                // each asked for separately.
                val index = composite.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                val key = composite.decodeSerializableElement(descriptor, index, keySerializer)
                val valueIndex = composite.decodeElementIndex(descriptor)
                val value = composite.decodeSerializableElement(descriptor, valueIndex, valueSerializer)
                // The key's element index is passed here, for example 2 for the second pair.
                builder.insertKeyValuePair(index, key, value)
            }
        }
        // The structure is closed only after all elements are read, before the builder is
        // converted.
        composite.endStructure(descriptor)
        return builder.toResult()
    }
}

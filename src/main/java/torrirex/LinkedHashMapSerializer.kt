/*
 * kotlinx.serialization serializer that fills a LinkedHashMap while decoding, so entries keep the
 * order they arrive in, and hands that map back as a read-only Map. The abstract map-like base
 * drives encoding and decoding through the hooks overridden here.
 */
package torrirex

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

@SerializerApi
internal class LinkedHashMapSerializer<K, V>(kSerializer: KSerializer<K>, vSerializer: KSerializer<V>) :
        AbstractMapLikeSerializer<K, V, Map<K, V>, LinkedHashMap<K, V>>(kSerializer, vSerializer) {


    override val descriptor: SerialDescriptor = LinkedHashMapDescriptor(kSerializer.descriptor, vSerializer.descriptor)

    /**
     * No capacity preparation is needed, since LinkedHashMap grows on its own.
     */
    override fun LinkedHashMap<K, V>.checkCapacity(size: Int) {
    }

    override fun LinkedHashMap<K, V>.toResult(): Map<K, V> = this

    override fun builder(): LinkedHashMap<K, V> = LinkedHashMap()

    override fun Map<K, V>.collectionSize(): Int = this.size

    override fun Map<K, V>.collectionIterator(): Iterator<Map.Entry<K, V>> = this.iterator()

    /**
     * The index is ignored, and a repeated key overwrites the earlier one, so the last value read
     * wins.
     */
    override fun LinkedHashMap<K, V>.insertKeyValuePair(index: Int, key: K, value: V) {
        put(key, value)
    }

    /**
     * Reuses the given map when it already is a LinkedHashMap, so later inserts change that
     * instance in place; any other Map is copied.
     */
    override fun Map<K, V>.toBuilder(): LinkedHashMap<K, V> = this as? LinkedHashMap<K, V> ?: LinkedHashMap(this)

    /**
     * Reports twice the current entry count.
     */
    override fun LinkedHashMap<K, V>.builderSize(): Int = size * 2
}

/*
 * A collection serializer that decodes into an insertion-ordered LinkedHashSet and encodes any
 * Set. It extends the library's internal CollectionSerializer and LinkedHashSetClassDesc, so the
 * file suppresses visibility errors and opts into internal API. Decoding starts from builder(),
 * adds each element through insert, then returns the builder as the result without copying.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package torrirex

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.CollectionSerializer
import kotlinx.serialization.internal.LinkedHashSetClassDesc

@ExperimentalSerializationApi
class LinkedHashSetSerializer<E>(
    eSerializer: KSerializer<E>
) : CollectionSerializer<E, Set<E>, LinkedHashSet<E>>(eSerializer) {

    override val descriptor: SerialDescriptor = LinkedHashSetClassDesc(eSerializer.descriptor)

    override fun LinkedHashSet<E>.checkCapacity(size: Int) {}

    override fun LinkedHashSet<E>.toResult(): Set<E> = this

    override fun builder(): LinkedHashSet<E> = LinkedHashSet()

    override fun LinkedHashSet<E>.builderSize(): Int = size

    /**
     * The index is ignored. Duplicates collapse, so decoding [1, 1, 2] yields a set of size 2.
     */
    override fun LinkedHashSet<E>.insert(index: Int, element: E) {
        add(element)
    }

    /**
     * An existing LinkedHashSet is reused as is, and any other Set is copied into a new one.
     */
    override fun Set<E>.toBuilder(): LinkedHashSet<E> = this as? LinkedHashSet<E> ?: LinkedHashSet(this)
}

/*
 * Supplies Coil with one fixed Size and counts two resolvers as equal when their sizes match, so
 * they compare by value.
 */
package torrirex

import coil.size.Size
import coil.size.SizeResolver

internal class ConstantSizeResolver(private val size: Size) : SizeResolver {
    override suspend fun size(): Size = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ConstantSizeResolver && size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}

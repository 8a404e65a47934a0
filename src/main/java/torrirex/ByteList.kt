/*
 * Appends bytes into a buffer sized at construction and copies them into a new array of the
 * builder's reported size.
 */
package torrirex

import kotlin.jvm.internal.PrimitiveSpreadBuilder

internal class ByteList(size: Int) : PrimitiveSpreadBuilder<ByteArray>(size) {
    private val values = ByteArray(size)

    fun add(value: Byte) {
        values[position++] = value
    }

    fun toArray(): ByteArray = toArray(values, ByteArray(size()))

    override fun ByteArray.getSize(): Int = size
}

/*
 * Collects chars one at a time into a fixed-capacity array, then copies them into a fresh array.
 */
package torrirex

import kotlin.jvm.internal.PrimitiveSpreadBuilder

class CharArrayBuffer(size: Int): PrimitiveSpreadBuilder<CharArray>(size){
    private val values = CharArray(size)

    fun add(c: Char) {
        // Adding more chars than the constructor size throws ArrayIndexOutOfBoundsException.
        values[position++] = c
    }

    override fun CharArray.getSize(): Int = size

    fun toArray(): CharArray = toArray(values, CharArray(size()))
}

/*
 * Exposes a char array as a CharSequence whose length can be cut without copying; string views
 * clamp their end to that length.
 */
package torrirex

internal class CharArraySequence(
    internal val buffer: CharArray
) : CharSequence {
    override var length: Int = buffer.size

    override fun get(index: Int): Char = buffer[index]

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
        buffer.concatToString(startIndex, endIndex.coerceAtMost(length))

    fun substring(startIndex: Int, endIndex: Int): String =
        buffer.concatToString(startIndex, endIndex.coerceAtMost(length))

    override fun toString(): String = substring(0, length)

    /**
     * Larger values are capped at the buffer size.
     */
    fun trim(newLength: Int) {
        length = newLength.coerceAtMost(buffer.size)
    }
}

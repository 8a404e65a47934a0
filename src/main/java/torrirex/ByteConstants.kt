/*
 * Byte width and range constants: one byte of eight bits, from -128 to 127.
 */
package torrirex

object ByteConstants {
    @SinceKotlin("1.3")
    const val SIZE_BITS: Int = 8
    const val MIN_VALUE: Byte = Byte.MIN_VALUE
    const val MAX_VALUE: Byte = Byte.MAX_VALUE
    @SinceKotlin("1.3")
    const val SIZE_BYTES: Int = 1
}

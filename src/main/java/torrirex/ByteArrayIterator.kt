package torrirex

import java.util.NoSuchElementException

/**
 * An iterator over the bytes of a byte array.
 */
class ByteArrayIterator(private val array: ByteArray) : ByteIterator() {

    private var index = 0

    public override fun hasNext(): Boolean = index < array.size

    /**
     * Returns the next value in the sequence without boxing.
     */
    public override fun nextByte(): Byte {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment made before the failed read, so index never grows past
            // array.size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}

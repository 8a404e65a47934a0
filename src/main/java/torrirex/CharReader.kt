/*
 * Declares the contract for reading characters into part of a buffer.
 */
package torrirex

import kotlinx.serialization.InternalSerializationApi

@InternalSerializationApi
interface CharReader {
    fun read(buffer: CharArray, bufferOffset: Int, count: Int): Int
}

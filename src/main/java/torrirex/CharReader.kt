package torrirex

import kotlinx.serialization.InternalSerializationApi as InternalApi

@InternalApi
interface CharReader {
    /**
     * Writes into buffer starting at bufferOffset; implementations set what the returned Int
     * means.
     */
    fun read(buffer: CharArray, bufferOffset: Int, count: Int): Int
}

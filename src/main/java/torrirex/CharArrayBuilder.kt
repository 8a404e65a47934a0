/*
 * Keeps chars after the given array's contents, growing storage on demand, and returns a copy
 * trimmed to the written length.
 */
package torrirex

@ExperimentalApi
internal class CharArrayBuilder(bufferWithData: CharArray) : BaseBuilder<CharArray>() {
    private var buffer: CharArray = bufferWithData
    override var position: Int = bufferWithData.size
        private set

    /**
     * The caller's array is used directly until it must grow, so one of 10 or more chars is
     * written in place.
     */
    init {
        ensureCapacity(10)
    }

    internal fun append(c: Char) {
        ensureCapacity()
        buffer[position++] = c
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // New size is the larger of the request and double the current size: size 3 with
            // request 10 gives 10, and size 8 with request 9 gives 16.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    override fun build(): CharArray = buffer.copyOf(position)
}

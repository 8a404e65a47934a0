/*
 * Adapts a BufferedReader to a Sequence of its lines, reading one line ahead in hasNext and
 * handing it out in next.
 */
package torrirex

import java.io.BufferedReader

/** Lazily yields the lines of [reader], one per element. */
class LineReaderIterable(private val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> = object : Iterator<String> {
        private var nextValue: String? = null
        private var done = false

        override fun hasNext(): Boolean {
            if (nextValue == null && !done) {
                nextValue = reader.readLine()
                // Once readLine returns null, done stops further reads; every iterator shares the
                // one reader, so a second pass resumes mid-stream.
                if (nextValue == null) done = true
            }
            return nextValue != null
        }

        override fun next(): String {
            if (!hasNext()) throw NoSuchElementException()
            val value = nextValue
            nextValue = null
            return value!!
        }
    }
}

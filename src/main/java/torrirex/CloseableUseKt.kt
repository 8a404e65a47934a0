/*
 * Runs a block on a Closeable and then closes it exactly once; if the block throws, any failure
 * from closing is attached to that exception as suppressed.
 */
package torrirex

import java.io.Closeable
import java.io.IOException

@Throws(IOException::class)
inline fun <C: Closeable, R> C.use(block: (C) -> R): R {
    var closed = false
    try {
        return block(this)
    } catch (e: Throwable) {
        closed = true
        try {
            close()
        } catch (cause: Throwable) {
            e.addSuppressed(cause)
        }
        throw e
    } finally {
        if (!closed) {
            close()
        }
    }
}

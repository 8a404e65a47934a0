/*
 * Pooled output that flushes into a java.io.OutputStream and closes that stream when its
 * destination closes. Writable heap buffers go straight to the stream, and other buffers are
 * copied in pieces through a borrowed pool array.
 */
package torrirex

import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.pool.ByteArrayPool
import io.ktor.utils.io.pool.ObjectPool

import java.io.OutputStream
import java.nio.ByteBuffer

internal class StreamByteWriter(
    pool: ObjectPool<ChunkBuffer>,
    private val stream: OutputStream
) : PooledOutput(pool) {
    override fun flush_62zg_DM(source: ByteBuffer, offset: Int, length: Int) {
        // Writable heap buffers are written directly, others are copied through a pooled array.
        if (source.hasArray() && !source.isReadOnly) {
            stream.write(source.array(), source.arrayOffset() + offset, length)
            return
        }

        val buffer = ByteArrayPool.borrow()
        val sliced = source.sliceSafe(offset, length)
        try {
            while (true) {
                // Each pass copies at most one array's worth. For example, 10000 bytes with a
                // 4096-byte array go out as 4096, 4096 and 1808.
                val size = minOf(sliced.remaining(), buffer.size)
                if (size == 0) break
                sliced.get(buffer, 0, size)
                stream.write(buffer, 0, size)
            }
        } finally {
            // The array returns to the pool even if a write throws.
            ByteArrayPool.recycle(buffer)
        }
    }

    override fun closeDestination() {
        stream.close()
    }
}

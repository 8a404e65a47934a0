/*
 * Contract for allocating ByteBuffers by Int or Long size and for freeing them.
 */
package torrirex

import java.nio.ByteBuffer

interface NativeBufferAllocator {
    fun alloc(size: Long): ByteBuffer

    fun alloc(size: Int): ByteBuffer

    fun free(instance: ByteBuffer)
}

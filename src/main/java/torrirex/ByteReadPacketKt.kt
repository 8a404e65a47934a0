/*
 * Tests whether a packet's remaining bytes end with a given byte sequence, without consuming the
 * packet itself.
 */
package torrirex

import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.core.readBytes
import io.ktor.utils.io.core.discard

fun ByteReadPacket.endsWith(data:ByteArray):Boolean{
    val rd = copy()
    rd.discard(rd.remaining - data.size)
    return rd.readBytes().contentEquals(data)
}

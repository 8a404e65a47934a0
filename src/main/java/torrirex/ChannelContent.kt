/*
 * Pairs an optional byte length with a factory that opens a ByteReadChannel when invoked.
 */
package torrirex

import io.ktor.utils.io.ByteReadChannel

class ChannelContent(
    val size: Long? = null,
    val block: () -> ByteReadChannel
)

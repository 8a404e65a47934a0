package torrirex

import java.util.stream.Stream
import kotlinx.coroutines.stream.StreamFlow

/**
 * A Java stream is traversable once, so collect this flow only once.
 */
fun <T> Stream<T>.consumeAsFlow(): Flow<T> = StreamFlow(this)

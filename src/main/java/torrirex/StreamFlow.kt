/*
 * Exposes kotlinx-coroutines' Stream-to-Flow conversion under the plain consumeAsFlow name.
 */
package torrirex

import java.util.stream.Stream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.stream.consumeAsFlow as kotlinxConsumeAsFlow

fun <T> Stream<T>.consumeAsFlow(): Flow<T> = kotlinxConsumeAsFlow()

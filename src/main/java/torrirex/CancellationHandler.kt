@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package torrirex

import kotlinx.coroutines.internal.Segment as dd9

/**
 * Not a fun interface, so a Kotlin lambda cannot implement it.
 */
public interface CancellationHandler {
    public fun invokeOnCancellation(cause: dd9<*>, exception: Int)
}

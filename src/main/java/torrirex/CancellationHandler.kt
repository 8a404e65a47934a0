/*
 * Declares a cancellation callback taking an internal coroutines Segment and an Int, with
 * visibility errors suppressed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package torrirex

import kotlinx.coroutines.internal.Segment

public interface CancellationHandler {
    public fun invokeOnCancellation(cause: Segment<*>, exception: Int)
}

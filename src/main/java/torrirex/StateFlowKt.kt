package torrirex

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlowImpl

/**
 * Creates a [MutableStateFlow] with the given initial [value].
 */
@Suppress("FunctionName")
public fun <T> MutableStateFlow(value: T): WritableStateFlow<T> = StateFlowImpl(value ?: NullSurrogate.NULL)

/**
 * Sentinel symbols compared by identity, so they can never clash with a stored value.
 */
@JvmField
internal val NONE = Symbol("NONE")

@JvmField
internal val PENDING = Symbol("PENDING")

fun <T> ReadonlyStateFlow<T>.fuseStateFlow(
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
): BaseFlow<T> {
    // A capacity of 0, 1 or BUFFERED with DROP_OLDEST leaves the state flow as it is
    return if ((capacity in 0..1 || capacity == Channel.BUFFERED) && onBufferOverflow == BufferOverflow.DROP_OLDEST) {
        // Safe only because this branch hands back the same state flow unchanged.
        @Suppress("UNCHECKED_CAST")
        this as BaseFlow<T>
    } else {
        // Any other capacity or overflow policy needs a real buffer, so the shared-flow fusion
        // builds one.
        SharedFlowFusion.fuseSharedFlow(this, context, capacity, onBufferOverflow)
    }
}

// ------------------------------------ Updating ------------------------------------

/**
 * Atomically updates the current value using the specified [function] of its value.
 *
 * [function] may be evaluated multiple times, if the value is being concurrently updated.
 */

public inline fun <T> WritableStateFlow<T>.update(function: (T) -> T) {
    // Retries until compareAndSet sees no concurrent change between the read and the write.
    // Function may therefore run several times and must not rely on running once.
    while (true) {
        val prevValue = value
        val nextValue = function(prevValue)
        if (compareAndSet(prevValue, nextValue)) {
            return
        }
    }
}

/**
 * Returns the value that the successful update replaced.
 */
public inline fun <T> WritableStateFlow<T>.getAndUpdate(function: (T) -> T): T {
    while (true) {
        val prevValue = value
        val nextValue = function(prevValue)
        if (compareAndSet(prevValue, nextValue)) {
            return prevValue
        }
    }
}

/**
 * Returns the value that the successful update stored.
 */
public inline fun <T> WritableStateFlow<T>.updateAndGet(function: (T) -> T): T {
    while (true) {
        val prevValue = value
        val nextValue = function(prevValue)
        if (compareAndSet(prevValue, nextValue)) {
            return nextValue
        }
    }
}

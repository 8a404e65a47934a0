/*
 * Wraps a StateFlow and forwards every StateFlow member to the delegate. It also declares itself
 * cancellable and fusible. The file-level suppressions and opt-in make the internal coroutines
 * types it uses accessible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package torrirex

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.CancellableFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.fuseStateFlow
import kotlinx.coroutines.flow.internal.FusibleFlow

class DelegatingStateFlow<T>(
    private val delegate: StateFlow<T>,
    private val job: Job?,
) : StateFlow<T> by delegate, CancellableFlow<T>, FusibleFlow<T> {
    /**
     * Operators such as buffer, conflate or flowOn reach this wrapper through fuse. It hands them
     * to fuseStateFlow with this wrapper as the receiver.
     */
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
        fuseStateFlow(context, capacity, onBufferOverflow)
}

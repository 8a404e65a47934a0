package torrirex

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow

class DelegatingStateFlow<T>(
    private val delegate: StateFlow<T>,
    private val job: Job?,
) : StateFlow<T> by delegate, CancellableFlow<T>, FusibleFlow<T> {
    /**
     * Fusion is routed to fuseStateFlow; all other StateFlow members forward to delegate.
     */
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
        fuseStateFlow(context, capacity, onBufferOverflow)
}

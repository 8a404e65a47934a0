package torrirex

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * Starts sharing eagerly: immediately starts the sharing coroutine that never stops.
 */
class EagerSharingStarted : SharingStarted  {
    /**
     * Emits a single START and never STOP, so sharing continues even when subscriptionCount is
     * zero.
     */
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> =
        flowOf(SharingCommand.START)

    override fun toString(): String = "SharingStarted.Eagerly"
}

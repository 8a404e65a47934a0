package torrirex

import kotlinx.coroutines.Job

/**
 * A job that has no child cancellation
 */
class NoChildCancelJob(parent: Job?) : JobSupport(parent) {
    /**
     * Returning false means a failing child never cancels this job or its parent.
     */
    override fun childCancelled(cause: Throwable): Boolean = false
}

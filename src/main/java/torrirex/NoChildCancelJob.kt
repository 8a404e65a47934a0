@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package torrirex

import kotlinx.coroutines.Job
import kotlinx.coroutines.JobImpl

/**
 * A job that has no child cancellation
 */
class NoChildCancelJob(parent: Job?) : JobImpl(parent) {
    /**
     * Returning false means a failing child never cancels this job or its parent.
     */
    override fun childCancelled(cause: Throwable): Boolean = false
}

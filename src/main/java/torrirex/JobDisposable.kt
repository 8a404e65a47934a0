/*
 * Adapts a Deferred image request to Coil's Disposable, so disposing cancels the job.
 */
package torrirex

import coil.request.Disposable
import coil.request.ImageResult
import kotlinx.coroutines.Deferred

class JobDisposable(
    override val job: Deferred<ImageResult>
) : Disposable {
    override fun dispose() {
        if (isDisposed) return
        job.cancel()
    }

    /**
     * Also true once the job has completed normally, so dispose then does nothing.
     */
    override val isDisposed: Boolean get() = !job.isActive
}

/*
 * Shows the item's content as a short platform toast on the main thread and, after delayTimeMills,
 * cancels it when autoCancel is set.
 */
package cn.jalroren.axchat.toast

import android.app.Application
import android.widget.Toast
import torrirex.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class GeneralToast(
    override var autoCancel: Boolean,
    override var content: Any?,
    override var delayTimeMills: Long,
) : ToastManager.ToastItem {
    var toast: Toast? = null
    override suspend fun showToast() {
        val app: Application = AppContext.app ?: return
        withContext(Dispatchers.Main) {
            runCatching {
                val toast = Toast.makeText(app, content.toString(), Toast.LENGTH_SHORT)
                toast.show()
                this@GeneralToast.toast = toast
                // A cancelled job throws here; runCatching swallows it, so cancel() is skipped and
                // the toast runs its own short duration.
                delay(delayTimeMills)
                if (autoCancel) {
                    cancel()
                }
            }
        }
    }

    private fun cancel() {
        toast?.cancel()
    }
}

package cn.jalroren.axchat.toast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// ToastManager 单例对象
object ToastManager {
    interface ToastItem {
        var autoCancel: Boolean
        var content: Any?
        var delayTimeMills: Long
        suspend fun showToast()
    }

    private var toastJob: Job? = null
    // The toast shown last; used only on the main thread.
    private var shownToast: ToastItem? = null
    /**
     * SupervisorJob keeps one failed toast from cancelling the scope for later ones.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // 取消未完成的 Toast 任务，延迟 100ms 后显示新的 Toast
    @JvmStatic
    @JvmOverloads
    fun enqueue(
        content: Any?,
        isCustom: Boolean = true,
        autoCancel: Boolean = true,
        delayTimeMills: Long = 2000L,
    ) {
        val toastItem: ToastItem = when {
            isCustom -> {
                CustomToast(autoCancel, content, delayTimeMills)
            }

            else -> {
                GeneralToast(autoCancel, content, delayTimeMills)
            }
        }
        scope.launch {
            // Cancelling the previous job stops its wait or delay; a toast already shown is not
            // hidden, save a custom toast without auto-cancel, which the next shown toast removes.
            toastJob?.cancel()
            toastJob = launch(Dispatchers.Main) {
                // A later enqueue within these 100 ms cancels this toast before it shows.
                delay(100)
                // A custom toast without auto-cancel has no end of its own; it is removed here,
                // outside this job, so that a later enqueue cannot cut its removal short.
                (shownToast as? CustomToast)?.takeIf { !it.autoCancel }?.let {
                    scope.launch(Dispatchers.Main) { it.cancel() }
                }
                shownToast = toastItem
                toastItem.showToast()
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun enqueueToast(
        content: Any?,
        isCustom: Boolean = true,
        autoCancel: Boolean = true,
    ) {
        // Always uses the 2000 ms default display time.
        enqueue(
            content, isCustom, autoCancel
        )
    }
}

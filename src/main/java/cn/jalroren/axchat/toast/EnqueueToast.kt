package cn.jalroren.axchat.toast

/**
 * Queues this value (a text or a string resource id) as a toast: ToastManager.enqueueToast for
 * callers that write `"...".enqueueToast()`.
 */
fun Any?.enqueueToast(isCustom: Boolean = true) {
    ToastManager.enqueueToast(this, isCustom)
}

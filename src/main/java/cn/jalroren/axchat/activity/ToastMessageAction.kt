/*
 * Forwards whatever message it is given to ToastManager's toast queue.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.toast.ToastManager

object ToastMessageAction : (String) -> Unit {
    override fun invoke(message: String) {
        ToastManager.enqueueToast(message)
    }
}

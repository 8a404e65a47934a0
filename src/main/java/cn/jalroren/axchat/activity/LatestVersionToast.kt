/*
 * Function object that, when invoked, enqueues one fixed toast message through ToastManager.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.toast.ToastManager

object LatestVersionToast : () -> Unit {
    override fun invoke() {
        ToastManager.enqueueToast("已是最新版本!")
    }
}

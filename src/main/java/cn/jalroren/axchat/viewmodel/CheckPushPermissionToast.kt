/*
 * Enqueues a toast saying notification permission is needed to show chat notifications, using the
 * text from string resources.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.toast.ToastManager

/**
 * 提示需要通知权限
 */
internal class CheckPushPermissionToast(private val context: BaseActivity) : () -> Unit {
    override fun invoke() {
        ToastManager.enqueueToast(
            context.getString(
                R.string.app_need_notification_permission_to_send_chat_notification
            )
        )
    }
}

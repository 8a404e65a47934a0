/*
 * Queues a toast once deleting a friend apply succeeds; it takes no arguments.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.R
import cn.jalroren.axchat.toast.ToastManager

class DeleteApplySuccessCallback(
    private val activity: FriendsApplyActivity,
) : () -> Unit {
    override fun invoke() {
        ToastManager.enqueueToast(activity.getString(R.string.delete_apply_message_success))
    }
}

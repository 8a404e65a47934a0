/*
 * Closes the friend dialog first, then queues a toast saying the friend apply was sent, once the
 * view model reports success.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.R
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.FriendDialog

class SendApplySuccessCallback(
    private val activity: FriendsApplyActivity,
) : () -> Unit {
    override fun invoke() {
        with(FriendDialog) { activity.hideDialog() }
        ToastManager.enqueueToast(activity.getString(R.string.send_friend_apply_success))
    }
}

/*
 * Closes the friend dialog and queues a failure toast for sending a friend apply, carrying the
 * exception message.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.R
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.FriendDialog

class SendApplyFailureCallback(
    private val activity: FriendsApplyActivity,
) : (DDOkHttpException?) -> Unit {
    override fun invoke(it: DDOkHttpException?) {
        // The dialog is hidden before the toast, so it does not stay open after the send has
        // failed.
        with(FriendDialog) { activity.hideDialog() }
        // A null exception passes null as the format argument instead of a message.
        ToastManager.enqueueToast(
            activity.getString(
                R.string.send_friend_apply_failure,
                it?.message
            )
        )
    }
}

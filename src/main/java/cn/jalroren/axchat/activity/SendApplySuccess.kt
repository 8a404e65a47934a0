/*
 * After a friend application succeeds, calls FriendDialog's hideDialog on the activity, then
 * queues a toast confirming the application was sent.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.R
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.FriendDialog

class SendApplySuccess(
    private val activity: UserInfoActivityKt,
) : () -> Unit {

    override fun invoke() {
        with(FriendDialog) { activity.hideDialog() }
        ToastManager.enqueueToast(activity.getString(R.string.send_friend_apply_success))
    }
}

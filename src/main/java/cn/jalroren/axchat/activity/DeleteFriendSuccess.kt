/*
 * After a friend is deleted, calls FriendDialog's hideDialog on the activity, then queues a toast
 * confirming the deletion.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.R
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.FriendDialog

class DeleteFriendSuccess(
    private val activity: UserInfoActivityKt,
) : () -> Unit {

    override fun invoke() {
        with(FriendDialog) { activity.hideDialog() }
        ToastManager.enqueueToast(activity.getString(R.string.delete_friends_success))
    }
}

/*
 * Callable that deletes one friend through the activity's view model, then queues a success toast
 * or a failure toast built from the exception message, which may be null.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.R
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.toast.ToastManager

internal class DeleteFriendAction(
    private val activity: FriendsActivity,
    private val userId: String
) : () -> Unit {
    override fun invoke() {
        val model = activity.friendsViewModel
        model.deleteFriend(userId, {
            ToastManager.enqueueToast(activity.getString(R.string.delete_friends_success))
        }, { e: DDOkHttpException? ->
            ToastManager.enqueueToast(
                activity.getString(
                    R.string.delete_friend_failure,
                    e?.message
                )
            )
        })
    }
}

/*
 * Shows a toast when agreeing to a friend apply fails.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.R
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.toast.ToastManager

class AgreeApplyFailureCallback(
    private val activity: FriendsApplyActivity,
) : (DDOkHttpException?) -> Unit {
    override fun invoke(it: DDOkHttpException?) {
        // The exception message fills the string's format argument; a null exception passes null
        // as that argument instead of a message.
        ToastManager.enqueueToast(
            activity.getString(
                R.string.agree_friend_apply_failure,
                it?.message
            )
        )
    }
}

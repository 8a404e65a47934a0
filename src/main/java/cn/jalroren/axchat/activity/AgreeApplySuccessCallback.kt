/*
 * Queues a toast once agreeing to a friend apply succeeds; it takes no arguments from the view
 * model.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.R
import cn.jalroren.axchat.toast.ToastManager

class AgreeApplySuccessCallback(
    private val activity: FriendsApplyActivity,
) : () -> Unit {
    override fun invoke() {
        ToastManager.enqueueToast(activity.getString(R.string.agree_friend_apply_success))
    }
}

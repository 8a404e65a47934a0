package cn.jalroren.axchat.activity

import android.content.Context

class ToChatAction(
        private val activity: UserInfoActivityKt,
        private val context: Context
) : () -> Unit {
    /**
     * userId is read when the callback is invoked, so the current value is passed, not the value
     * at construction.
     */
    override fun invoke() {
        activity.userInfoViewModel.toChatActivity(context, activity.userId)
    }
}

/*
 * A zero-argument callback that hands the stored context and phone to the activity view model's
 * sendSmsTo.
 */
package cn.jalroren.axchat.activity

import android.content.Context

class SendSmsAction(
        private val activity: UserInfoActivityKt,
        private val context: Context,
        private val phone: String,
) : () -> Unit {
    override fun invoke() {
        activity.userInfoViewModel.sendSmsTo(context, phone)
    }
}

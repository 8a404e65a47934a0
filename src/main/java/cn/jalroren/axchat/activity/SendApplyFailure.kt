/*
 * Shows a toast when a friend application fails, filling the string resource with the exception's
 * message; a null exception gives null as that argument.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.R
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.toast.ToastManager

class SendApplyFailure(
    private val activity: UserInfoActivityKt,
) : (DDOkHttpException?) -> Unit {

    override fun invoke(e: DDOkHttpException?) {
        ToastManager.enqueueToast(
            activity.getString(
                R.string.send_friend_apply_failure,
                e?.message
            )
        )
    }
}

/*
 * Builds a click handler that starts a call through the activity's view model.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import cn.jalroren.axchat.R
import cn.jalroren.axchat.toast.ToastManager

// Calls the phone number if set, otherwise the telephone number.
fun mockCallPhoneAction(
    phone: String,
    tel: String,
    activity: UserInfoActivityKt,
    context: Context
): () -> Unit {
    // The number is chosen at click time; if both strings are empty, no call starts and only a
    // toast is queued.
    return {
        if (phone.isNotEmpty()) {
            activity.userInfoViewModel.startCall(context, phone)
        } else if (tel.isNotEmpty()) {
            activity.userInfoViewModel.startCall(context, tel)
        } else ToastManager.enqueueToast(
            activity.getString(R.string.phone_number_is_empty)
        )
    }
}

/*
 * Maps the SMS-code request state onto UI flags. The sending dialog is shown while the request
 * runs and hidden once a result arrives, and a success also sets the flag that starts the resend
 * countdown.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.jalroren.axchat.R
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.viewmodel.HttpRequestState

class SmsLoginSendSmsResult(
    private val activity: SmsLoginActivity,
    private val smsRequestState: State<HttpRequestState>,
    private val showSendSmsCodeDialog: MutableState<Boolean>,
    private val startCountDown: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        when (val state = smsRequestState.value) {
            is HttpRequestState.Requesting -> {
                showSendSmsCodeDialog.value = true
            }

            is HttpRequestState.OnSuccess -> {
                ToastManager.enqueueToast(activity.getString(R.string.send_sms_code_success))
                startCountDown.value = true
                showSendSmsCodeDialog.value = false
            }

            is HttpRequestState.Failure2 -> {
                // A toast appears only when the failure carries a non-null reason with a non-null
                // message; otherwise the failure shows no text.
                state.reason?.message?.let {
                    ToastManager.enqueueToast(it)
                }
                // Clearing the flag keeps the countdown from starting after a failed send.
                startCountDown.value = false
                showSendSmsCodeDialog.value = false
            }

            else -> {}
        }
    }
}

/*
 * When the SMS request state is Failure2, asks the view model for a new picture verification code;
 * any other state does nothing.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.State
import cn.jalroren.axchat.viewmodel.HttpRequestState

class SmsLoginPicVerifyOnFailure(
    private val activity: SmsLoginActivity,
    private val smsRequestState: State<HttpRequestState>
) {
    suspend operator fun invoke() {
        if (smsRequestState.value is HttpRequestState.Failure2) {
            activity.smsLoginViewModel.requestPicVerifyCode()
        }
    }
}

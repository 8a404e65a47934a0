/*
 * Click callback for the verify button that passes the current save-phone flag, mobile and code to
 * the view model's verifyCredentials.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue

internal class VerifyClickHandler(
    private val activity: SmsLoginActivity,
    private val savePhoneState: MutableState<Boolean>,
    private val mobileState: MutableState<String>,
    private val codeState: MutableState<String>,
) : Function0<Unit> {

    override fun invoke() {
        // Values are read when the click happens, so the call always uses the latest input.
        val savePhone by savePhoneState
        val mobile by mobileState
        val code by codeState
        activity.smsLoginViewModel.verifyCredentials(savePhone, mobile, code)
    }
}

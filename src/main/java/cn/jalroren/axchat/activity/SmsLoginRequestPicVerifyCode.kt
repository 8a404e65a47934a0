/*
 * Suspending action that fetches a new picture verification code through the activity's view
 * model.
 */
package cn.jalroren.axchat.activity

class SmsLoginRequestPicVerifyCode(private val activity: SmsLoginActivity) {

    suspend operator fun invoke() {
        activity.smsLoginViewModel.requestPicVerifyCode()
    }
}

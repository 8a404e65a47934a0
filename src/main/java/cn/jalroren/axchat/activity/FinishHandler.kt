/*
 * No-argument callback that closes the SMS login activity by calling its finish method.
 */
package cn.jalroren.axchat.activity

internal class FinishHandler(
    private val activity: SmsLoginActivity,
) : Function0<Unit> {

    override fun invoke() {
        activity.finish()
    }
}

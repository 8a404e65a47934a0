/*
 * Clears the mobile number by passing an empty string to its callback.
 */
package cn.jalroren.axchat.activity

internal class SmsPhoneClearAction(
    private val onMobileChange: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onMobileChange("")
    }
}

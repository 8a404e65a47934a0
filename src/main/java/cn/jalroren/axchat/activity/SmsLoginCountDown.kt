/*
 * Runs the SMS resend countdown: when the start flag is set it counts down once a second, then
 * clears the flag, and in every case it restores the send label.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.R
import kotlinx.coroutines.delay

class SmsLoginCountDown(
    private val activity: SmsLoginActivity,
    private val startCountDown: MutableState<Boolean>,
    private val count: MutableIntState,
    private val requestSmsCode: MutableState<String>
) {
    suspend operator fun invoke() {
        if (startCountDown.value) {
            count.intValue = 60
            // Decrementing before display shows 59 down to 1, about 59 seconds in all.
            while (count.intValue != 1) {
                count.intValue--
                requestSmsCode.value = count.intValue.toString()
                delay(1000)
            }

            startCountDown.value = false
        }

        requestSmsCode.value = activity.getString(R.string.send_sms_code)
    }
}

/*
 * Serves as a String-to-Unit callback that stores each received value in verifyCode, replacing the
 * previous one.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

internal class SmsLoginActivityOnCreate1_8_2_1_3_1_1(
    private val verifyCode: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        verifyCode.value = it
    }
}

/*
 * Renders the verify-code row of a lazy list by reading the verify-code text and the
 * PicCodeRequestState snapshot and handing both to SmsVerifyContent. Text edits return through a
 * remembered handler built around the same verify-code state.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import cn.jalroren.axchat.viewmodel.PicCodeRequestState

internal class SmsVerifyItem(
    private val activity: SmsLoginActivity,
    private val colors: TextFieldColors,
    private val verifyCodeState: MutableState<String>,
    private val picCodeRequestState: State<PicCodeRequestState>,
) {

    @Composable
    fun LazyItemScope.invoke() {
        val verifyCode by verifyCodeState
        // Reading .value still subscribes this composition to the state, and only the current
        // snapshot is passed down.
        val picCodeRequestState1 = picCodeRequestState.value
        // remember builds the handler once around verifyCodeState and reuses it on later
        // recompositions.
        activity.SmsVerifyContent(
            colors = colors,
            verifyCode = verifyCode,
            picCodeRequestState = picCodeRequestState1,
            onVerifyCodeChange = remember { SmsLoginActivityOnCreate1_8_2_1_3_1_1(verifyCodeState) },
        )
    }
}

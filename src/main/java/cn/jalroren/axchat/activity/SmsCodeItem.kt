/*
 * Feeds shared Compose state into the activity's SMS code row inside a lazy list. On each
 * composition it reads the current mobile, countdown, request, count, code and verify-code values
 * and passes them as plain arguments to SmsCodeContent. Edits to the code field come back through
 * a CodeHandler that writes into the same code state, so the row and its callers share one source
 * of truth.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import cn.jalroren.axchat.viewmodel.HttpRequestState
import cn.jalroren.axchat.viewmodel.RequestState

internal class SmsCodeItem(
    private val activity: SmsLoginActivity,
    private val colors: TextFieldColors,
    private val mobileState: MutableState<String>,
    private val startCountDownState: MutableState<Boolean>,
    private val smsRequestState: State<HttpRequestState>,
    private val countState: MutableIntState,
    private val codeState: MutableState<String>,
    private val verifyCodeKeyState: State<RequestState>,
    private val verifyCodeState: MutableState<String>,
) {

    @Composable
    fun LazyItemScope.invoke() {
        // Delegated reads subscribe this item to each state, so a change to any of them recomposes
        // the row with fresh values.
        val mobile by mobileState
        val startCountDown by startCountDownState
        val smsRequestState1 = smsRequestState.value
        val count by countState
        val code by codeState
        val verifyCodeKey1 = verifyCodeKeyState.value
        val verifyCode by verifyCodeState
        // Wrapping the CodeHandler in remember keeps one instance across recompositions, so the
        // callback handed down keeps the same identity.
        activity.SmsCodeContent(
            colors = colors,
            mobile = mobile,
            verifyCode = verifyCode,
            verifyCodeKeyState = verifyCodeKey1,
            startCountDown = startCountDown,
            smsRequestState = smsRequestState1,
            count = count,
            code = code,
            onCodeChange = remember { CodeHandler(codeState) }
        )
    }
}

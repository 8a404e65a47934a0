/*
 * Draws the decoration around an SMS code text field: an input area with a hint, a button that
 * requests an SMS code, and a divider underneath. invoke receives the field's inner text lambda,
 * so an instance can serve as a text field decoration box. Every value it shows or checks comes
 * from the constructor. The button runs its checks in a fixed order and shows a toast at the first
 * failure. If all checks pass, it asks the activity's view model to send an SMS using the mobile
 * number, the picture code and the key's code.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.viewmodel.HttpRequestState
import cn.jalroren.axchat.viewmodel.RequestState

internal class SmsCodeFieldDecorator(
    private val mobile: String,
    private val code: String,
    private val startCountDown: Boolean,
    private val smsRequestState: HttpRequestState,
    private val verifyCodeKeyState: RequestState,
    private val verifyCode: String,
    private val activity: SmsLoginActivity,
    private val count: Int,
    private val textFieldColors: TextFieldColors
) {

    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .heightIn(min = 50.dp)
                .padding(horizontal = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.heightIn(min = 40.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the input area all the width the request button leaves free.
                Box(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .heightIn(min = 40.dp)
                        .weight(1f),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The hint appears only while no code has been entered, and it is stacked
                    // under innerTextField at the start edge.
                    if (code.isEmpty()) {
                        Text(
                            text = "请输入验证码",
                            color = Color.Gray.copy(alpha = 0.8f),
                            fontSize = 16.sp
                        )
                    }
                    innerTextField()
                }
                // The request button is drawn only after a mobile number has been entered.
                if (mobile.isNotEmpty()) {
                    TextButton(
                        onClick = {
                            if (startCountDown && smsRequestState is HttpRequestState.OnSuccess) {
                                // A repeat request is blocked only when the countdown is running
                                // and the last SMS request succeeded, so after a failed request
                                // the user can retry during the countdown.
                                ToastManager.enqueueToast("验证码已发送，请勿频繁请求")
                                return@TextButton
                            }
                            if (mobile.isEmpty()) {
                                ToastManager.enqueueToast("手机号不合规")
                                return@TextButton
                            }
                            if (verifyCodeKeyState !is RequestState.Success) {
                                // The key request must have succeeded because its code is sent
                                // together with the picture verification code.
                                ToastManager.enqueueToast("凭证不完整!")
                                return@TextButton
                            }
                            if (verifyCode.isEmpty()) {
                                ToastManager.enqueueToast("请填写图形验证码")
                                return@TextButton
                            }
                            val code = verifyCodeKeyState.code
                            activity.smsLoginViewModel.requestSmsByPicVerifyCode(
                                mobile,
                                verifyCode,
                                code
                            )
                        },
                        modifier = Modifier.heightIn(min = 40.dp),
                        colors = ButtonDefaults.textButtonColors()
                    ) {
                        // The remembered source is used only to look up the field's leading icon
                        // color, so the button text matches that tint.
                        val source = remember {
                            MutableInteractionSource()
                        }
                        // Shows the label until the countdown starts, then the remaining count,
                        // such as 42.
                        Text(
                            text = if (!startCountDown) "获取验证码" else count.toString(),
                            color = textFieldColors.leadingIconColor(
                                enabled = true, isError = false,
                                interactionSource = source,
                            ).value,
                            fontSize = 14.sp
                        )
                    }
                }
            }
            // The divider draws the underline below the row across the column's width.
            Divider()
        }
    }

}

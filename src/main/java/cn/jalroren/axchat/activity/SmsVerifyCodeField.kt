/*
 * Decorates the picture-verification-code text field. Invoke wraps the field's innerTextField in a
 * full-width Box and overlays a gray hint while verifyCode is empty. It holds no callback, so the
 * caller must recreate it with the current code for the hint to follow the input.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class SmsVerifyCodeField(
    val verifyCode: String,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(
            modifier = Modifier
                .padding(start = 4.dp)
                .heightIn(min = 40.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            // The hint and the input share CenterStart alignment, so the hint sits where the first
            // typed character appears.
            if (verifyCode.isEmpty()) {
                Text(
                    text = "请输入图形验证码",
                    color = Color.Gray.copy(alpha = 0.8f),
                    fontSize = 16.sp
                )
            }
            innerTextField()
        }

    }
}

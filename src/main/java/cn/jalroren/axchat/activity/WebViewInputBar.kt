/*
 * Lays out a chat input row: a white rounded box holding a caller-supplied input field over a
 * placeholder, followed by a send button. The shared value state drives the layout, since its
 * emptiness decides whether the placeholder and the button are composed, and sending clears it.
 * The sendMsg callback gets the trimmed text, the placeholder string is read from
 * activity.inputData, and the button background is themeColor with the alpha read from
 * iconColorAlpha on each recomposition.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 输入栏行布局（白色圆角背景，输入框占满剩余宽度），右侧在有文字时显示「发送」按钮；
 * 无文字时不占位
 */
@Composable
internal fun WebViewInputBar(
    themeColor: Color,
    sendMsg: (String) -> Unit,
    activity: WebViewActivityKt,
    overlayColor: Color,
    value: MutableState<String>,
    iconColorAlpha: androidx.compose.runtime.State<Float>,
    content: @Composable () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxSize()
            .heightIn(45.dp)
            .padding(horizontal = 4.dp, vertical = 4.dp),
    ) {
        // weight(1f) gives this box whatever width the button and spacer leave, so the field
        // narrows once text appears.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(4.dp))
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .heightIn(36.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // Box stacks its children, so the placeholder sits behind the caller's field and
                // is only drawn while the text is empty.
                if (value.value.isEmpty()) {
                    Text(
                        text = activity.inputData.placeholder,
                        color = overlayColor,
                        fontSize = 16.sp
                    )
                }
                // Composed after the placeholder so the input field is drawn on top of it.
                content()
            }
        }
        // Whitespace-only text such as "  " still shows the button, because only emptiness is
        // checked here.
        if (value.value.isNotEmpty()) {
            Spacer(modifier = Modifier.width(12.dp))
            // The button is disabled when trimIndent leaves nothing, as with "  ", and onClick
            // re-checks the trimmed text before sending.
            TextButton(
                onClick = {
                    val t = value.value.trim()
                    if (t.isNotEmpty()) {
                        sendMsg(t)
                        // Clearing the state recomposes the row, bringing back the placeholder and
                        // removing the button and spacer.
                        value.value = ""
                    }
                },
                modifier = Modifier.height(36.dp),
                enabled = value.value.trimIndent().isNotEmpty(),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.textButtonColors(
                    backgroundColor = themeColor.copy(alpha = iconColorAlpha.value),
                    contentColor = Color.White,
                    disabledContentColor = Color.White.copy(alpha = 0.6f)
                )
            ) { Text("发送") }
        }
    }
}

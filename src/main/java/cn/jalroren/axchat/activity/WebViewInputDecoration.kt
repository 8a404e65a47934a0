package cn.jalroren.axchat.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * The decoration of the web page's input field: the field sits inside WebViewInputBar. Colors
 * arrive as Compose Color's packed value, as in WebViewInputContent.
 */
internal class WebViewInputDecoration(
    private val themeColor: Long,
    private val sendMsg: (String) -> Unit,
    private val activity: WebViewActivityKt,
    private val overlayColor: Long,
    private val value: MutableState<String>,
    private val iconColorAlpha: State<Float>,
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        WebViewInputBar(
            Color(themeColor.toULong()),
            sendMsg,
            activity,
            Color(overlayColor.toULong()),
            value,
            iconColorAlpha,
            innerTextField
        )
    }
}

/*
 * Builds the Compose screen around the activity's web view: a Scaffold with a title bar, a bottom
 * input bar and a content column. The column holds a progress bar and the watermark and web area.
 * One progress state object is created here. It is handed to the web view's chrome client setup,
 * and the progress bar reads the same object. Text typed in the input bar is forwarded to the page
 * as a JavaScript event.
 */
package cn.jalroren.axchat.activity

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.LayoutDirection
import cn.jalroren.axchat.base.view.webview.evalNativeJs
import com.alibaba.fastjson.JSONObject

class ScreenContent(
    private val activity: WebViewActivityKt,
    private val title: MutableState<String>,
    private val bgColor: Color,
    private val themeColor: Color,
    private val overlayColor: Color,
    private val isEnableInput: Boolean,
    private val showWatermark: Boolean,
) {
    @Composable
    operator fun invoke() {
        // The state is remembered so that progress survives recomposition, and the chrome client
        // and the progress bar share this one object.
        val progressValue = remember { mutableFloatStateOf(0f) }

        var progress by progressValue

        fun sendMsg(text: String) {
            // Calls the page's onSendMessageEvent with a JSON string such as {"text":"hi"} as its
            // argument.
            activity.webView.evalNativeJs("onSendMessageEvent", null, JSONObject(mapOf("text" to text)).toJSONString())
        }

        // The client is remembered, so each recomposition reassigns the same instance to the
        // activity.
        val chromeClient = remember { baseWebViewChromeClient(activity, WebViewChromeClientSetup(progressValue, activity, title)) }
        activity.webChromeClient = chromeClient

        // 定义底部安全区域的间距
        val bottomPadding = WindowInsets(
            bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        )

        Scaffold(
            contentWindowInsets = bottomPadding, // 使用定义的底部间距
            topBar = { WebViewTopBar(activity, title)() },
            bottomBar = { WebViewInputContent(activity, ::sendMsg, bgColor.value.toLong(), themeColor.value.toLong(), overlayColor.value.toLong())() }
        ) { paddingValues ->
            // 根据条件决定是否应用安全区域间距
            val paddingModifier = if (!isEnableInput) {
                // When input is disabled, the keyboard and navigation bar insets are applied
                // directly. Only the start, top and end sides of the Scaffold padding are kept, so
                // the bottom gap is not added twice. Start and end are computed as if the layout
                // were left-to-right.
                Modifier
                    .imePadding()
                    .navigationBarsPadding()
                    .padding(
                        start = paddingValues.calculateStartPadding(LayoutDirection.Ltr),
                        top = paddingValues.calculateTopPadding(),
                        end = paddingValues.calculateEndPadding(LayoutDirection.Ltr)
                    )
            } else {
                Modifier.padding(paddingValues)
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .then(paddingModifier),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AnimatedVisibility(progress != 1f && "^https?://".toRegex().containsMatchIn(activity.url)) {
                    WebViewProgressContent(progressValue)(this)
                }

                // weight(1f) gives this box all the height left under the progress bar.
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    WebViewWatermarkContent(activity, showWatermark)(this)
                }
            }
        }
    }
}

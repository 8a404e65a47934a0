/*
 * Builds the Compose layout of a web-view bottom dialog: a full-size Scaffold whose top bar is a
 * header bound to the dialog's pinned state, whose bottom bar is an input area sharing one text
 * state, and whose body hosts the web view loading the given url.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.base.view.webview.BaseWebView

class WebViewBottomDialogScaffold(
    private val dialog: BaseBottomDialog,
    private val hideHead: Boolean,
    private val title: String,
    private val activity: BaseActivity,
    private val internalWebView: BaseWebView,
    private val isEnableInput: Boolean,
    private val url: String,
) {
    @Composable
    operator fun invoke(contentActivity: BaseActivity) {
        // Collected as Compose state so the header recomposes whenever the dialog's pinned value
        // changes.
        val pinned = dialog.isPinned.collectAsState()

        // Remembered across recompositions; the input area gets this same state object, so typing
        // there drives the alpha below.
        val text = remember { mutableStateOf("") }

        val primaryTextColor = colorResource(R.color.common_text_blue1_color)
        val backgroundColor = colorResource(R.color.common_bg_color)
        val highlightBgColor = colorResource(R.color.common_overlay_color)

        // Full opacity once some text has been entered, dimmed otherwise
        val alpha = animateFloatAsState(
            if (text.value.length > 0) 1f else 0.4f,
            label = ""
        )
        // The bottom bar and content wrappers are rebuilt and invoked in their slots on
        // recomposition; content receives the Scaffold's inner padding.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { WebViewBottomDialogHeader(hideHead, title, dialog, activity, internalWebView, pinned) },
            bottomBar = { WebViewInputContent(
                isEnableInput,
                backgroundColor,
                primaryTextColor,
                text,
                highlightBgColor,
                alpha
            )() },

            content = { WebViewBottomDialogContent(contentActivity, url, internalWebView, activity)(it) }
        )
    }

}

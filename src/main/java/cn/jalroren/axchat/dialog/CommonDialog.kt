/*
 * Shows a Compose dialog by adding a fresh ComposeView to the activity's content root, and removes
 * that view on close. show() wraps the caller's content in a themed dialog surface, attaches it,
 * then calls onShow. close() detaches it, then calls onClose. Every back path (back(), the
 * dialog's dismiss request and BackHandler) goes to onBackPressed, which closes by default.
 */
package cn.jalroren.axchat.dialog

import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.ui.theme.AppMd3Theme
import torrirex.Screen

class CommonDialog(private val activity: BaseActivity) : Screen {

    /**
     * Must be assigned before show() composes; reading it unassigned throws.
     */
    lateinit var content: @Composable (BaseActivity) -> Unit

    var onShow: () -> Unit = {}
    var onClose: () -> Unit = {}
    var onBackPressed: () -> Unit = {}

    private var composeView: ComposeView? = null

    init {
        // Replacing onBackPressed drops this default, so a replacement must call close() itself
        // for back to dismiss.
        onBackPressed = {
            close()
        }
    }

    override fun back() {
        onBackPressed()
    }

    override fun close() {
        val rootView: ViewGroup = activity.window.decorView.findViewById(android.R.id.content)
        // Before any show(), composeView is null and only onClose runs.
        composeView?.let { rootView.removeView(it) }
        onClose()
    }

    override fun show() {
        val rootView: ViewGroup = activity.window.decorView.findViewById(android.R.id.content)

        composeView = ComposeView(activity).apply {
            // Removing the view in close() detaches it, which disposes this composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                AppMd3Theme {
                    // Only back raises a dismiss request; it goes to onBackPressed, so the dialog leaves only through close().
                    Dialog(
                        onDismissRequest = {
                            onBackPressed()
                        },
                        properties = DialogProperties(dismissOnClickOutside = false)
                    ) {
                        Surface(modifier = Modifier.fillMaxWidth(0.7f)) {
                            content(activity)
                        }
                    }

                    // 监听返回键事件
                    BackHandler(enabled = true) {
                        onBackPressed()
                    }
                }
            }
        }

        rootView.removeView(composeView)
        rootView.addView(composeView)

        onShow()
    }

}

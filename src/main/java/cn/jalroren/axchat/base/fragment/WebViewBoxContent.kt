/*
 * Hosts the fragment's WebView inside Compose through an AndroidView, sizing its wrapping
 * FrameLayout from the enclosing box's constraints. While building that view it installs a chrome
 * client that writes the page title and load progress into the supplied Compose states. It also
 * moves WebView custom views into customParentView and shows or hides them. fragment.callBack
 * holds the callback for the custom view currently shown and is shared between the show and hide
 * handlers.
 */
package cn.jalroren.axchat.base.fragment

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import cn.jalroren.axchat.activity.baseWebViewChromeClient
import cn.jalroren.axchat.activity.onHideWebViewCustomView
import cn.jalroren.axchat.activity.onProgressChange
import cn.jalroren.axchat.activity.onReceiveTitle
import cn.jalroren.axchat.activity.onShowWebViewCustomView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * decorView may be null; then custom views still go into customParentView, but that container is
 * not re-attached anywhere.
 */
internal class WebViewBoxContent(
    private val fragment: WebViewFragment,
    private val titleState: MutableState<String>,
    private val progressState: MutableFloatState,
    private val customParentView: FrameLayout,
    private val decorView: ViewGroup?,
) {

    @Composable
    fun invoke(scope: BoxWithConstraintsScope) {
        // A fixed constraint (min equals max) becomes MATCH_PARENT, otherwise WRAP_CONTENT lets
        // the view measure itself; height below follows the same rule.
        val width =
            if (scope.constraints.hasFixedWidth) ViewGroup.LayoutParams.MATCH_PARENT
            else ViewGroup.LayoutParams.WRAP_CONTENT
        val height =
            if (scope.constraints.hasFixedHeight) ViewGroup.LayoutParams.MATCH_PARENT
            else ViewGroup.LayoutParams.WRAP_CONTENT
        // Keeps at least 80dp of height even when wrap-content measuring comes out smaller.
        val modifier = Modifier.heightIn(min = 80.dp)

        // The fragment's single WebView is detached from any previous parent and hosted in a new FrameLayout.
        AndroidView(
            factory = { ctx ->
                FrameLayout(ctx).apply {
                    layoutParams = ViewGroup.LayoutParams(width, height)

                    fragment.webView.run {
                        (parent as? ViewGroup)?.removeView(fragment.webView)

                        webChromeClient = baseWebViewChromeClient(fragment.requireActivity()) {

                            onReceiveTitle { titleState.value = it }

                            onProgressChange {
                                // Progress arrives as a percentage, so 45 becomes 0.45, and
                                // anything outside 0 to 100 is clamped into 0 to 1.
                                progressState.floatValue = (it / 100f).coerceIn(0f, 1f)
                            }

                            onShowWebViewCustomView { customView, callback ->
                                fragment.lifecycleScope.launch(Dispatchers.Main) {
                                    // A custom view still showing is told to hide before its
                                    // callback is replaced, so at most one callback is held.
                                    fragment.callBack?.onCustomViewHidden()
                                    fragment.callBack = callback
                                    fragment.requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                                    customParentView.removeAllViews()
                                    customParentView.addView(customView)
                                    customParentView.visibility = View.VISIBLE
                                    decorView?.apply {
                                        // Removing and re-adding makes customParentView the last
                                        // child of decorView, so it is drawn above the other
                                        // children.
                                        removeView(customParentView)
                                        addView(customParentView)
                                    }
                                }
                            }

                            onHideWebViewCustomView {
                                fragment.lifecycleScope.launch(Dispatchers.Main) {
                                    // Teardown waits 300 ms on the main dispatcher, while the
                                    // keep-screen-on flag below is cleared at once, outside the
                                    // coroutine.
                                    delay(300L)
                                    fragment.callBack?.onCustomViewHidden()
                                    customParentView.removeAllViews()
                                    customParentView.visibility = View.GONE
                                    decorView?.apply {
                                        removeView(customParentView)
                                        addView(customParentView)
                                    }
                                    fragment.callBack = null
                                }
                                fragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                            }
                        }
                        // The same width and height rule is applied to the WebView itself inside
                        // its wrapper.
                        layoutParams = ViewGroup.LayoutParams(width, height)
                        this@apply.addView(this)
                    }
                }
            },
            modifier = modifier
        )
    }
}

/*
 * Shows a web view inside a Compose screen and keeps the page informed of what happens to the
 * fragment. onCreateView builds a ComposeView and adds it to boxView. The Compose content follows
 * network status and the current nav item, and reloads the page when the network comes back after
 * a loss. Pause, resume, visibility changes and activity results are each passed to the page's JS
 * through evalNativeJs. onDestroy destroys the web view, so the fragment cannot be shown again
 * afterwards.
 */
package cn.jalroren.axchat.base.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.MutableContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.view.webview.AndroidJs
import cn.jalroren.axchat.base.view.webview.BaseWebView
import cn.jalroren.axchat.base.view.webview.evalNativeJs
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.data.NavItem
import cn.jalroren.axchat.data.NetWorkStatus
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.ui.components.UiState
import cn.jalroren.axchat.ui.theme.AppMd3Theme
import cn.jalroren.axchat.viewmodel.NavState
import com.alibaba.fastjson.JSON
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebViewFragment(val webView: BaseWebView,currentNavItem: NavItem) : BaseFragment() {

    /**
     * Only an Open state triggers the scroll. runCatching swallows any exception from the JS call,
     * so a keyboard event cannot crash the fragment.
     */
    override var onKeyBoardState: (UiState) -> Unit =  {
        LogServer.debug("BaseWebViewFragmentOld","onKeyBoardState:$it")
        kotlin.runCatching {
            if (it == UiState.Open) {
                webView.evalNativeJs("chatScrollBottom")
            }
        }
    }

    /**
     * The reload is launched in lifecycleScope on Main, so it is cancelled if the lifecycle ends
     * first. The toast is queued right away, before the reload runs.
     */
    override val onRefresh: () -> Unit = {
        lifecycleScope.launch(Dispatchers.Main){
            webView.reload()
        }
        ToastManager.enqueueToast(getString(R.string.refreshing))
    }

    override var currentNavItem: NavItem = currentNavItem

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if(webView.context is MutableContextWrapper) {
            LogServer.debug("BaseWebViewFragmentOld", (webView.context as MutableContextWrapper).baseContext.javaClass.name)
        }
        val layout =
            FrameLayout(requireActivity()).apply {
                layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                // Starts hidden. It is handed to the scaffold together with the decor view group,
                // and the scaffold decides when it becomes visible.
                visibility = View.GONE
            }

        // The safe cast gives null if the decor view is not a ViewGroup.
        val group = requireActivity().window.decorView as? ViewGroup
        val composeView = ComposeView(requireActivity()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                val hideHead = remember { mutableStateOf(false) }
                val title = rememberSaveable { mutableStateOf("") }
                val navState = mainViewModel.bottomItem.collectAsState(initial = NavState.Init)
                val netWorkStatus = AppRepository.netWorkStatus.collectAsState(initial = NetWorkStatus.Init)
                val config = AppRepository.config.collectAsState(initial = ConfigState.Init)

                // Keyed on the status, so this runs on every change. OnLost then OnAvailable
                // reloads the page. Init then OnAvailable does not, because the previous status is
                // still Init. The previous status is recorded last, even for Init.
                LaunchedEffect(netWorkStatus.value) {
                    if (netWorkStatus.value != NetWorkStatus.Init) {
                        if (netWorkStatus.value == NetWorkStatus.OnAvailable && beforeNetWorkStatus == NetWorkStatus.OnLost) {
                            webView.reload()
                        } else if (netWorkStatus.value == NetWorkStatus.OnLost) {
                        }
                    }
                    beforeNetWorkStatus = netWorkStatus.value
                }

                // Copies hideHead and title into Compose state. It runs again whenever a
                // recomposition sees a different currentNavItem.
                LaunchedEffect(currentNavItem) {
                    hideHead.value = currentNavItem.hideHead
                    title.value = currentNavItem.title
                }

                // Saved across recreation, and starts at 0 until the scaffold updates it.
                val progress =
                    rememberSaveable { mutableFloatStateOf(0f) }
                AppMd3Theme {

                    WebViewFragmentScaffold(hideHead, this@WebViewFragment,  title, progress, layout, group)()
                }

            }
        }
        // Only the compose view is added to boxView here.
        return boxView.apply { addView(composeView) }
    }

    override fun onDestroy() {
        // Destroyed before super, so the web view cannot be used after this point.
        webView.destroy()
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Sends visibility to the page as the string "true" or "false", with null as the second
        // argument.
        webView.evalNativeJs("onVisibleChanged", null, (!hidden).toString())
    }

    override fun onPause() {
        super.onPause()
        webView.evalNativeJs("onPause")
    }

    override fun onResume() {
        super.onResume()
        webView.evalNativeJs("onResume")
    }


    internal var callBack: WebChromeClient.CustomViewCallback? = null


    /**
     * Holds the last seen network status. Because it starts at Init, the first real status never
     * causes a reload.
     */
    private var beforeNetWorkStatus by mutableStateOf<NetWorkStatus>(NetWorkStatus.Init)


    /**
     * 处理 WebView 调用的 Activity 结果
     */
    fun processWebViewResult(requestCode: Int, intent: Intent?) {
        // Only this request code is handled, and all others are ignored. A missing intent or id
        // returns without notifying the page.
        if (requestCode == 100002) {
            // 进行总数据处理
            val id = intent?.getStringExtra("id") ?: return
            val result = intent.getStringExtra("result")
            val data = AndroidJs.Result().apply {
                this.id = id
                this.code = 200
                // Valid JSON is parsed, so a result of {"a":1} becomes an object. Anything else,
                // such as abc or null, is passed through unchanged.
                this.data = if (JSON.isValid(result)) JSON.parse(result) else result
                this.msg = "success"
                this.isSuccess = true
            }
            // Always reports success with code 200 to the page's onCallback, matched by id.
            webView.evalNativeJs("onCallback", id, JSON.toJSONString(data))
        }
    }

}

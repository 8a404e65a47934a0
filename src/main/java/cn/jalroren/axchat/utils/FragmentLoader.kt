package cn.jalroren.axchat.utils

import android.content.MutableContextWrapper

import androidx.annotation.MainThread
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import cn.jalroren.axchat.base.fragment.BaseFragment
import cn.jalroren.axchat.base.fragment.WebViewFragment
import cn.jalroren.axchat.base.view.webview.BaseWebView
import cn.jalroren.axchat.data.NavItem
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.ui.user.MyFragment

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope

class FragmentLoader(private val webViewPool: WebViewPool) : CoroutineScope by MainScope() {
    /**
     * Keyed by NavItem.id. Fallbacks built after an exception are not stored, so the next call for
     * that id tries again.
     */
    val fragments = ConcurrentHashMap<String, BaseFragment>()
    /**
     * Compose state: composables that read it recompose when it changes.
     */
    var currentFragment: BaseFragment? by mutableStateOf(null)

    private var loadJob: Job? = null

    @Synchronized
    @MainThread
    fun clearAllFragments() {
        // Each removal is in runCatching because parentFragmentManager throws for an unattached
        // fragment, and that must not stop the other removals. commitAllowingStateLoss allows
        // removal after state is saved.
        fragments.forEach { (t, u) ->
            runCatching {
                u.parentFragmentManager.beginTransaction()
                    .remove(u)
                    .commitAllowingStateLoss()
            }
        }
        fragments.clear()
        currentFragment = null
        loadJob?.cancel()
        LogServer.debug("FragmentReflectUtil", "清空所有fragment:  ${fragments.size}")
    }

    @MainThread
    @Synchronized
    fun loadFragment(item: NavItem, context: MutableContextWrapper, loadUrl: Boolean): BaseFragment {
        LogServer.debug("loadFragment", "Thread:${Thread.currentThread().name}")
        val id = item.id
        val url = item.url
        return synchronized(Unit) {
            try {
                LogServer.debug("FragmentReflectUtil", "loadFragment context: ${context.baseContext.javaClass.name}")
                val fragment = if (fragments[id] != null) {
                    LogServer.debug("FragmentReflectUtil", "已缓存fragment:$id")
                    // A reused fragment takes the new item. A WebViewFragment's WebView is
                    // re-pointed at the given context and reloaded, but only when loadUrl is true.
                    fragments[id]!!.apply {
                        this.currentNavItem = item
                        (this as? WebViewFragment)?.let {
                            val webView = it.webView
                            if (loadUrl) {
                                WebViewPool.config(webView, context)
                                webView.loadUrl(url)
                            }
                        }
                    }
                } else {
                    if ("^fragment://".toRegex().containsMatchIn(url)) {
                        val replace = url.replace("fragment://", "")
                        val useOldMyFragment = SpUtils.readBoolean("useOldMyFragment")
                        return@synchronized Class.forName(if (useOldMyFragment == true) replace.replace("MyFragment", "MyFragmentOld") else replace).getDeclaredConstructor().newInstance()
                            .let { BaseFragment::class.java.cast(it) }?.also {
                                // 放入集合
                                fragments[id] = it
                                // MyFragment always marks its item full-screen.
                                if (it is MyFragment) {
                                    item.isFullScreen = true
                                }
                                it.currentNavItem = item
                                it.isNotify = item.isNotify
                            }!!
                    } else if ("^(https?|file)://\\S+$".toRegex().containsMatchIn(url) || "^/external/".toRegex().containsMatchIn(url)) {
                        // With loadUrl false, the WebView is created but neither configured nor
                        // loaded.
                        webViewPool.create(context, item).also {
                            if (loadUrl) {
                                WebViewPool.config(it, context)
                                it.loadUrl(url)
                            }
                        }.let {
                            WebViewFragment(it, item).also { it2 ->
                                LogServer.debug("FragmentReflectUtil", context.javaClass.name)
                                it2.isNotify = item.isNotify
                                fragments[id] = it2
                            }
                        }
                    } else {
                        // Other urls get an empty BaseFragment, cached like the rest.
                        return@synchronized BaseFragment().also {
                            it.currentNavItem = item
                            fragments[id] = it
                        }
                    }
                }
                return@synchronized fragment
            } catch (e: Exception) {
                LogServer.debug("FragmentReflectUtil", e.stackTraceToString())
                // An http or https url gets a fresh WebView that loads at once, whatever loadUrl
                // is, and skips WebViewPool.config. Anything else gets a bare BaseFragment.
                return@synchronized if ("^https?://".toRegex().containsMatchIn(url))
                    BaseWebView(context, item).also {
                        it.loadUrl(url)
                    }.let {
                        WebViewFragment(it, item)
                    }
                else
                    BaseFragment().also {
                        it.currentNavItem = item
                    }
            }
        }
    }
}

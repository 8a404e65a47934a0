/*
 * Answers window requests from a web page. It reports safe-area insets from the status and
 * navigation bar heights, and it shows or hides those bars. Changing visibility needs
 * baseActivity, which is resolved once at construction.
 */
package cn.jalroren.axchat.base.view.webview

import android.content.Context
import android.content.MutableContextWrapper
import cn.jalroren.axchat.base.activiy.BaseActivity
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.BarUtils

class WindowExec(private val context: Context, private val webView: BaseWebView) {

    /**
     * Null when the context, after unwrapping a MutableContextWrapper, is not a BaseActivity;
     * window_visible then changes nothing.
     */
    private val baseActivity: BaseActivity? = ((context as? MutableContextWrapper)?.baseContext ?: context) as? BaseActivity
    @JvmName("getSafeAreaInsets")
    fun getSafeAreaInsets(id: String): JSONObject {
        val data: JSONObject = JSONObject()
        data.put("top", BarUtils.getStatusBarHeight())
        data.put("bottom", BarUtils.getNavBarHeight())
        // Left and right are fixed at zero; id is not used.
        data.put("left", 0)
        data.put("right", 0)
        return data
    }

    @JvmName("window_visible")
    fun window_visible(id: String, obj: JSONObject) {
        // For {"visibility":true,"position":["top","bottom"]} both bars are shown. A missing
        // visibility hides the listed bars, and a missing position changes nothing.
        val visibility = obj.getBoolean("visibility") ?: false
        val position = obj.getJSONArray("position")?.toJavaList(String::class.java) ?: listOf()
        if (position.contains("top")) {
            // ?: return fires only when baseActivity is null, since let yields Unit otherwise.
            baseActivity?.let { BarUtils.setStatusBarVisibility(it, visibility) } ?: return
        }
        if (position.contains("bottom")) {
            baseActivity?.let { BarUtils.setNavBarVisibility(it, visibility) } ?: return
        }
    }
}

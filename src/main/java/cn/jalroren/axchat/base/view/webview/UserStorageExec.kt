/*
 * Serves userStorage_* calls from a web page against the UserSp store. Each outcome is reported to
 * the web view through AndroidJs.returnResult, keyed by the caller's id. clear, getItem and
 * removeItem are synchronized on the instance; setItem is not.
 */
package cn.jalroren.axchat.base.view.webview

import android.content.Context
import android.content.MutableContextWrapper
import com.alibaba.fastjson.JSON

class UserStorageExec(private val webView: BaseWebView, val context: Context) {
        /**
         * A MutableContextWrapper is replaced by its base context; other contexts are used as
         * given.
         */
        val c : Context = (context as? MutableContextWrapper)?.baseContext ?: context

    private val userStorage = UserSp(c)

    @JvmName("userStorage_clear")
    @Synchronized
    fun clear(id: String) {
        userStorage.clear()
        AndroidJs.returnResult(webView, id, 200, null, "success", true)
    }

    @JvmName("userStorage_getItem")
    @Synchronized
    fun getItem(id: String, key: String) {
        // A missing key yields null as the result data.
        val value = userStorage.get(key)
        AndroidJs.returnResult(webView, id, 200, value, "success", true)
    }

    @JvmName("userStorage_removeItem")
    @Synchronized
    fun removeItem(id: String, key: String) {
        userStorage.remove(key)
        AndroidJs.returnResult(webView, id, 200, null, "success", true)
    }

    @JvmName("userStorage_setItem")
    fun setItem(id: String, param: String) {
        // Expects JSON text with string fields key and value. If either is absent, the call
        // reports failure with both values in the message and stores nothing.
        val param = JSON.parseObject(param)
        val key = param.getString("key")
        val value = param.getString("value")
        if (key == null || value == null) {
            AndroidJs.returnResult(webView, id, 200, null, "key=$key value=$value", false)
            return
        }
        userStorage.put(key, value)
        AndroidJs.returnResult(webView, id, 200, "", "success", true)
    }
}

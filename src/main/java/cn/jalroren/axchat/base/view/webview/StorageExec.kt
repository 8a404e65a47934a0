/*
 * Serves storage_* calls from a web page by reading and writing string values through a NonUserSp
 * store. Each outcome goes back to the same web view through AndroidJs.returnResult, tagged with
 * the caller's request id. Every method is synchronized on the instance, so calls run one at a
 * time.
 */
package cn.jalroren.axchat.base.view.webview

import android.content.Context
import android.content.MutableContextWrapper
import com.alibaba.fastjson.JSON

class StorageExec(private var webView: BaseWebView, val c: Context) {
    /**
     * A MutableContextWrapper is replaced by its base context; any other context is kept as given.
     */
    private var context: Context = if(c is MutableContextWrapper){
        c.baseContext
    }else{
        c
    }

    private var localStorage: SpService = NonUserSp(c)

    @JvmName("storage_clear")
    @Synchronized
    fun clear(id: String) {
        localStorage.clear()
        AndroidJs.returnResult(webView, id, 200, null, "success", true)
    }

    @JvmName("storage_getItem")
    @Synchronized
    fun getItem(id: String, key: String) {
        val item: String? = localStorage.get(key)
        AndroidJs.returnResult(webView, id, 200, item, "success", true)
    }

    @JvmName("storage_removeItem")
    @Synchronized
    fun removeItem(id: String, key: String) {
        localStorage.remove(key)
        AndroidJs.returnResult(webView, id, 200, null, "success", true)
    }

    @JvmName("storage_setItem")
    @Synchronized
    fun setItem(id: String, param: String) {
        // param is JSON text such as {"key":"a","value":"1"}. getString gives null for an absent
        // field, so a missing field ends in a false result whose message echoes both values, e.g.
        // key=a value=null, and nothing is stored.
        val param = JSON.parseObject(param)
        val key = param.getString("key")
        val value = param.getString("value")
        if (key == null || value == null) {
            AndroidJs.returnResult(webView, id, 200, null, "key=$key value=$value", false)
            return
        }
        localStorage.put(key, value)
        // Success reports an empty string as data, while clear and removeItem report null.
        AndroidJs.returnResult(webView, id, 200, "", "success", true)
    }
}

/*
 * Bridges JavaScript calls from a web view to native code. exec parses a JSON request carrying an
 * id, a method name and optional args, and reflectively invokes the matching public method on
 * AndroidJsExec. It reports the outcome through returnResult, which wraps code, data and message
 * in an AndroidJs.Result. On the main thread, that result's JSON goes to the page's onCallback
 * under the same id, so the page can match each reply to its request.
 */
package cn.jalroren.axchat.base.view.webview

import android.content.Context
import android.webkit.JavascriptInterface
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import torrirex.JsonUtil
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AndroidJsInterface(
    private val webView: BaseWebView,
    private val context: Context
) {

    /**
     * JavascriptInterface methods are called off the main thread, so web view calls are posted
     * through this main-thread scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private var androidJsExec: AndroidJsExec = AndroidJsExec(webView, context)

    private fun returnResult(id: String?, code: Int, data: Any?, msg: String, success: Boolean) {
        val result = AndroidJs.Result()
        result.id = id
        result.code = code
        result.data = data
        result.msg = msg
        result.isSuccess = success
        scope.launch(Dispatchers.Main) {
            val json = JsonUtil.toJson(result)?.replace("'", "'")
            webView.loadUrl("javascript:native.onCallback('$id',${json})")
            webView.evalNativeJs("onCallback", id, json!!)
        }
    }

    @JavascriptInterface
    @JvmName("exec")
    fun exec(params: String) {
        val paramsJson = JSON.parseObject(params)
        // A null parse result is answered with code 404 and a null id, since no id exists to
        // match.
        paramsJson ?: return returnResult(
            null, 404, "params is null", "参数为空", false
        )
        val id = paramsJson.getString("id")
        val method = paramsJson.getString("method")

        // Looks up the requested method on AndroidJsExec by name and invokes it reflectively
        var returnType: Class<*>? = null
        val result = kotlin.runCatching {
            // Each call builds a new AndroidJsExec, so every invocation runs on a new instance.
            androidJsExec = AndroidJsExec(webView, context)
            val clz = androidJsExec::class.java
            val args = paramsJson["args"]
            // A non-empty array or any other non-null args selects the method taking (id, String);
            // null or an empty array selects the one taking only id, so args [] calls method(id).
            val ret = if (if (args is JSONArray) args.isNotEmpty() else args != null) {
                val medhod = clz.getMethod(
                    method,
                    String::class.java,
                    String::class.java
                )
                returnType = medhod.returnType
                if (args is JSONObject) {
                    medhod.invoke(androidJsExec, id, args.toJSONString())
                } else if (args is JSONArray) {
                    // Only the first array element is passed.
                    medhod.invoke(androidJsExec, id, args.get(0))
                } else {
                    medhod.invoke(androidJsExec, id, args.toString())
                }
            } else {
                val medhod = clz.getMethod(method, String::class.java)
                returnType = medhod.returnType
                medhod.invoke(androidJsExec, id)
            }
            ret
        }

        // A method with a return value is answered even when it returns null; a void method
        // answers, if at all, through its own callback.
        if (result.isSuccess && returnType != Void.TYPE) {
            returnResult(id, 200, result.getOrNull(), "success", true)
        }
        // A missing method, mismatched arguments or an exception thrown inside the call all end
        // here with code 500 and the exception message.
        result.exceptionOrNull()?.let {
            returnResult(id, 500, it.message, "error", false)
        }
    }

    companion object {
        val methodMap: SnapshotStateMap<String, Method> = mutableStateMapOf()
    }
}

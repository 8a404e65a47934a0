/*
 * A Cordova plugin that routes JavaScript calls to native plugins looked up by name through
 * PluginManager. execute parses the argument array, reads "name" and "params" from its first
 * object, and finds the matching plugin. It then runs that plugin on the UI thread with the
 * activity stored by initialize, and passes the plugin's failure message or JSON result back
 * through the Cordova callback. initialize must store the activity before execute runs, or the
 * lateinit read fails.
 */
package cn.dorvemex.cordova.plugin.nativeJs

import androidx.appcompat.app.AppCompatActivity
import cn.dorvemex.cordova.plugin.e
import cn.jalroren.axchat.pluginmanager.PluginManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import torrirex.PluginCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaInterface
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.CordovaWebView

class ImNativeJs : CordovaPlugin() {
    companion object {
        const val TAG = "ImNativeJs"
    }

    private lateinit var activity: AppCompatActivity
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun execute(
        action: String?,
        rawArgs: String?,
        callbackContext: CallbackContext?
    ): Boolean {
        //args当参数
        if (action == null) {
            callbackContext?.error("action为空")
            return false
        }

        if (rawArgs == null) {
            callbackContext?.error("args为空")
            return false
        }

        // Only the first element is used: for example, [{"name":"x","params":{}}] yields an object
        // whose name is "x".
        val args = JSON.parseArray(rawArgs).getJSONObject(0)


        val name = args.getString("name")
            ?: run {
                callbackContext?.error("native 插件名为空")
                return false
            }
        val params = args.getJSONObject("params")
        // Every error path calls error on the callback and returns false, so JavaScript gets a
        // reason for each rejection.
        val plugin = PluginManager.findPlugin(name)
        if (plugin == null) {
            callbackContext?.error("找不到${name}对应的插件")
            return false
        }
        e(
            "调用Cordova ImNativeJs插件传来的参数:\n" + JSON.toJSONString(params, true),
            TAG
        )

        //切换到UI线程执行任务
        activity.runOnUiThread {
            plugin.execute(activity, action, params, object : PluginCallback {
                override fun onFailure(errorMsg: String) {
                    callbackContext?.error(errorMsg)
                }

                override fun onSuccess(result: JSONObject) {

                    // The result is sent as a serialized JSON string, not as a JSON object.
                    callbackContext?.success(result.toJSONString())

                }

            })
        }


        // Returning true only means the call was dispatched, because the plugin's result arrives
        // later through callbackContext.
        return true

    }

    override fun initialize(cordova: CordovaInterface, webView: CordovaWebView) {

        // Without an activity, the base initialize is skipped and activity stays uninitialized.
        if (cordova.activity == null) {
            e("获取activity失败", TAG)
            return
        }
        super.initialize(cordova, webView)

        e(
            TAG,
            TAG,
        )
        activity = cordova.activity


    }

}

/*
 * Defines the plugin contract whose default methods only log their arguments through PluginLog.
 * Each log tag joins the method name with the plugin's name. isLogin defaults to false, and every
 * callback parameter is left unused, so implementers override whatever should do real work.
 */
package cn.jalroren.axchat.base

import android.content.Context
import android.content.Intent
import torrirex.PluginLog
import torrirex.PluginCallback

interface IMPlugin {
    val name: String

    fun isLogin(): Boolean {
        return false
    }

    /**
     * Each entry becomes one "key = value" line, so {"a" to 1} logs "a = 1\n". A null param logs
     * nothing.
     */
    fun init(context: Context, param: Map<String, Any>?, callback: PluginCallback?) {
        val sb = StringBuffer()
        param?.let {
            for ((k, v) in it) {
                sb.append("$k = $v")
                sb.append("\n")
            }
            PluginLog.i("IMPlugin-init-$name", sb.toString())
        }
    }

    fun loginStart(context: Context, param: Map<String, Any>?, callback: PluginCallback?) {

        val sb = StringBuffer()
        param?.let {
            for ((k, v) in it) {
                sb.append("$k = $v")
                sb.append("\n")
            }
            PluginLog.i("IMPlugin-loginStart-$name", sb.toString())
        }
    }

    /**
     * The action line goes first, but logging sits inside the let, so a null param suppresses the
     * whole message, action included.
     */
    fun execute(context: Context, action: String?, param: Map<String, Any>?, callback: PluginCallback?) {
        val sb = StringBuffer()

        sb.append("action = $action")
        sb.append("\n")
        param?.let {
            for ((k, v) in it) {
                sb.append("$k = $v")
                sb.append("\n")
            }
            PluginLog.i("IMPlugin-execute-$name", sb.toString())
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        PluginLog.i("IMPlugin-onActivityResult-$name","onActivityResult:requestCode=$requestCode----resultCode=$resultCode")
    }

    /**
     * Logs the destroy event, then calls PluginLog.flush so it is written before teardown.
     */
    fun onDestroy() {
        PluginLog.i("IMPlugin-onDestroy-$name","onDestroy")//日志直接写入
        PluginLog.flush()
    }
}

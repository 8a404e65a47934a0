/*
 * Keeps plugins in a name-keyed map and routes messages between them. initPlugins finds plugins
 * with ServiceLoader, initializes each one and registers it. A plugin's init callback can name
 * another plugin, and trySendMsgTo then delivers the message and sends the outcome back to the
 * sender as a "result:<action>" call. broadcastEvent pushes events into a shared flow, and the
 * collector started when this object is first used delivers them to every plugin.
 */
package cn.jalroren.axchat.pluginmanager

import android.app.Application
import android.content.Context
import cn.jalroren.axchat.base.IMPlugin
import cn.jalroren.axchat.logger.LogServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import torrirex.AppContext
import torrirex.PluginCallback
import torrirex.PluginEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.ServiceLoader
import java.util.concurrent.ConcurrentHashMap

/**
 * 插件管理器
 */
object PluginManager {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the whole scope.
     */
    private val scope =
        CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Declared var because unRegisterAllPlugin swaps in a new map.
     */
    var pluginMap = ConcurrentHashMap<String, IMPlugin>()

    /**
     * There is no replay, so an event emitted while no collector is subscribed is lost.
     */
    private val internalPluginChannel =
        MutableSharedFlow<PluginEvent>(extraBufferCapacity = 40)

    init {
        listenBroadcast()
    }
    @JvmStatic
    fun findLoginPlugin(): IMPlugin? {
        // Returns the first plugin whose isLogin() is true, in the map's unspecified iteration
        // order, or null if none is.
        return pluginMap.values.find {
            it.isLogin()
        }
    }

    @JvmStatic
    fun findPlugin(name: String): IMPlugin? {
        return pluginMap[name]
    }


    private fun listenBroadcast() {
        scope.launch(Dispatchers.IO) {
            //开启广播插件监听
            val application = AppContext.app?:return@launch
            internalPluginChannel
                .collect(EventCollector(this,application))
        }
    }


    private fun registerPlugin(
        name: String = "login",
        plugin: IMPlugin,
        onSuccess: (name: String) -> Unit,
        onFailure: (msg: String) -> Unit
    ) {
        // A duplicate name keeps the existing plugin, and onFailure gets the message.
        if (pluginMap.containsKey(name)) {
            return onFailure("该名称对应的插件已经存在")
        }
        pluginMap[name] = plugin
        LogServer.debug("PluginManager", "插件${plugin.name}注册成功")
        onSuccess(plugin.name)
    }
    fun broadcastEvent(
        action: String,
        params: Map<String, Any?>
    ){
        // Returns false and drops the event when 40 events are already buffered. The callback
        // ignores any reply from the plugins.
        internalPluginChannel.tryEmit(
            PluginEvent(
                action, params,
                object : PluginCallback {
                    override fun onFailure(errorMsg: String) {
                    }

                    override fun onSuccess(result: JSONObject) {
                    }

                }
            )
        )
    }

    fun Application.initPlugins(params: Map<String, Any>) {
        // A plugin is registered only if its init call does not throw.
        for (plugin in ServiceLoader.load(IMPlugin::class.java)) {
            kotlin.runCatching {
                plugin.init(applicationContext, params, object : PluginCallback {
                    override fun onFailure(errorMsg: String) {
                        LogServer.debug(errorMsg)
                    }

                    override fun onSuccess(result: JSONObject) {
                        LogServer.debug("PluginManager",JSON.toJSONString(result, true))
                        // Missing fields fall back to empty params and action "IM_Message". For
                        // example, {"pluginName":"map"} forwards "IM_Message" with {} to "map".
                        val params=result.getJSONObject("params")?:JSONObject()
                        val action=result.getString("action")?:"IM_Message"
                        val pluginName=result.getString("pluginName")?:""
                        if(pluginName.isNotEmpty()){
                            plugin.trySendMsgTo(pluginName,action,params)
                        }
                    }
                })
            }.onFailure{
                LogServer.error(it)
            }.onSuccess {
                // The empty callbacks mean a duplicate name is skipped silently.
                registerPlugin(plugin.name,plugin,{},{})
            }
        }
        // The list covers every registered plugin, including plugins registered before this call.
        broadcastEvent("IM_pluginInitialized", JSONObject().apply {
            put("plugins", pluginMap.entries.map { it.key })
        })
    }

    fun IMPlugin.trySendMsgTo(
        pluginName: String,
        action: String,
        data: Map<String, Any?>
    ): Boolean {
        // Returns false when the target is not registered or the app is unset. A true result only
        // means the message was dispatched.
        val p = pluginMap[pluginName] ?: return false
        val app = AppContext.app ?: return false
        p.execute(app, action, data as Map<String, Any>, object : PluginCallback {
            override fun onFailure(errorMsg: String) {
                // For action "locate", the sender receives "result:locate" with code 404 and the
                // error message.
                this@trySendMsgTo.execute(app, "result:$action", JSONObject().apply {
                    put("code", 404)
                    put("message", errorMsg)
                    put("data", JSONObject())
                }, null)
            }

            override fun onSuccess(result: JSONObject) {
                this@trySendMsgTo.execute(app, "result:$action", JSONObject().apply {
                    put("code", 200)
                    put("message", "")
                    put("data", result)
                }, null)
                LogServer.debug("PluginManager","单播成功回调,"+result.toJSONString())
            }
        })
        return true
    }

    @Synchronized
    fun unRegisterAllPlugin() {
        // Exceptions from onDestroy are swallowed, so every plugin gets its call.
        for (entry in pluginMap) {
            runCatching{
                entry.value.onDestroy()
            }
        }
        pluginMap = ConcurrentHashMap<String, IMPlugin>()
    }

    fun unRegisterPlugin(name: String) {
        // If onDestroy throws, the remove below never runs and the plugin stays registered.
        pluginMap[name]?.onDestroy()
        pluginMap.remove(name)
    }

    /**
     * 同步注册，直接覆盖同名插件
     */
    @Synchronized
    fun registerPlugin(context: Context, plugin: IMPlugin, params: Map<String, Any>) {
        // Init callbacks are ignored, so a plugin that reports failure is still registered. Only
        // an exception thrown by init stops registration.
        plugin.init(context, params, object : PluginCallback {
            override fun onFailure(errorMsg: String) {}
            override fun onSuccess(result: JSONObject) {}

        })
        // Overwrites any plugin with the same name. The private registerPlugin refuses in that
        // case.
        pluginMap[plugin.name] = plugin
    }

}

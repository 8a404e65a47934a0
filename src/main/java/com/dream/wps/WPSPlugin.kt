/*
 * Connects the plugin host to WPS Office. init stores the context, registers receivers for the
 * file-close and agent-connected broadcasts, and starts the agent and client services. execute
 * reads a JSON object from the "DATA" entry and, for "downAndOpen", opens the document and reports
 * the outcome to the listener. onDestroy unregisters through the same context that registered the
 * receivers, then flushes the log, so init must run first for cleanup to do anything.
 */
package com.dream.wps

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import cn.jalroren.axchat.base.IMPlugin
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dream.wps.wps.AgentConnReceiver
import com.dream.wps.wps.CloseReceiver
import com.dream.wps.wps.agent.AgentMessageService
import com.dream.wps.wps.client.MOfficeClientService
import torrirex.DocumentOpener
import torrirex.PluginLog
import torrirex.MapUtils
import torrirex.PluginCallback
import torrirex.WpsOfficeConfig
import torrirex.resultJSON

class WPSPlugin:IMPlugin {
    val TAG = "WPSPlugin"
    override val name: String
        get() = "wpsPlugin"
    var context:Context? = null
    var closeReceiver: CloseReceiver? = null
    var agentConnReceiver: AgentConnReceiver? = null
    /**
     * Context the receivers were registered on; execute may replace context with another one, so
     * unregistering goes through this field instead.
     */
    private var receiverContext: Context? = null

    override fun init(
        context: Context,
        param: Map<String, Any>?,
        listener: PluginCallback?
    ) {
        super.init(context, param, listener)
        this.context = context
        registerReceiver()
    }

    override fun execute(
        context: Context,
        action: String?,
        param: Map<String, Any>?,
        listener: PluginCallback?
    ) {
        this.context = context
        param?.let {
            // Null param or any action other than "downAndOpen" returns without calling the
            // listener; a "DATA" value that is not a JSON object makes the cast throw.
            val jsonObj = JSON.parse(MapUtils.getString(param, "DATA")) as JSONObject
            if (action == "downAndOpen") {
                if (DocumentOpener.openFile(context, jsonObj)) {
                    listener?.onSuccess(resultJSON("打开成功"))
                } else {
                    listener?.onFailure("打开失败")
                }
            }
        }

    }

    override fun isLogin(): Boolean {
        return super.isLogin()
    }

    override fun onDestroy() {
        unregisterReceiver()
        PluginLog.flush()
    }

    override fun loginStart(
        context: Context,
        param: Map<String, Any>?,
        listener: PluginCallback?
    ) {
        super.loginStart(context,param,listener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }
    private fun registerReceiver() {
        context?.let {
            // Service names are suffixed with the host app's package name
            if (!WpsOfficeConfig.WPS_OFFICE_CLIENT_SERVICE_NAME.endsWith(it.packageName)) {
                WpsOfficeConfig.WPS_OFFICE_CLIENT_SERVICE_NAME = WpsOfficeConfig.WPS_OFFICE_CLIENT_SERVICE_NAME + it.packageName
            }
            if (!WpsOfficeConfig.WPS_OFFICE_AGENT_SERVICE_NAME.endsWith(it.packageName)) {
                WpsOfficeConfig.WPS_OFFICE_AGENT_SERVICE_NAME = WpsOfficeConfig.WPS_OFFICE_AGENT_SERVICE_NAME + context?.packageName
            }
            receiverContext = it
            closeReceiver = CloseReceiver()
            // Each receiver gets its own filter, so it sees only its one broadcast action.
            var filter = IntentFilter()
            filter.addAction("cn.wps.moffice.file.close")
                it.registerReceiver(closeReceiver, filter)
            agentConnReceiver= AgentConnReceiver()
            filter = IntentFilter()
            filter.addAction("cn.wps.moffice.agent.connected")
            it.registerReceiver(
                agentConnReceiver,filter
            )
            val intent=Intent(it, AgentMessageService::class.java)
            val intent2=Intent(it, MOfficeClientService::class.java)
            // Both services start only after both receivers are registered.
            it.startService(intent)
            it.startService(intent2)

        }
    }
    private fun unregisterReceiver(){

        // If init never ran or had no context, both fields stay null and nothing is unregistered.
        closeReceiver?.let {
            receiverContext?.unregisterReceiver(closeReceiver)
        }
        agentConnReceiver?.let {
            receiverContext?.unregisterReceiver(agentConnReceiver)
        }
    }
}

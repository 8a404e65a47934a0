/*
 * Collects broadcast plugin events and hands each one to every plugin in PluginManager's map,
 * passing along the event's action, params and callback.
 */
package cn.jalroren.axchat.pluginmanager

import android.app.Application
import torrirex.PluginEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class  EventCollector(
    private val scope :CoroutineScope,
    private val application: Application
):FlowCollector<PluginEvent>{
    override suspend fun emit(value: PluginEvent) {
        PluginManager.pluginMap.forEach {
            // A plugin that throws is skipped, so the plugins after it still receive the event.
            kotlin.runCatching {
                it.value.execute(application,value.action,value.params,value.pluginCallBack)
            }
        }
    }

}

/*
 * Asks the plugin registered as IMUtilPlugin to run IM_Push_Control with status false, passing a
 * PushDisableCallback to update the UI state.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.base.IMPlugin
import cn.jalroren.axchat.pluginmanager.PluginManager

class PushDisableAction(
    private val activity: SettingActivityKt,
    private val pushEnabledText: MutableState<String>,
    private val showPushDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val plugin: IMPlugin? = PluginManager.findPlugin("IMUtilPlugin")
        // With no such plugin, nothing happens and the dialog stays open.
        if (plugin != null) {
            plugin.execute(
                activity,
                "IM_Push_Control",

                    mapOf("status" to false),

                PushDisableCallback(activity, pushEnabledText, showPushDialog)
            )
        }
    }
}

package torrirex

/**
 * One event that PluginManager broadcasts to every registered plugin: its action, its params and
 * the callback that takes the plugin's reply. Used by PluginManager and
 * EventCollector.
 */
class PluginEvent(val action: String, params: Map<String, Any?>, val pluginCallBack: PluginCallback) {
    // Plugins take their params as Map<String, Any>.
    @Suppress("UNCHECKED_CAST")
    val params: Map<String, Any> = params as Map<String, Any>
}

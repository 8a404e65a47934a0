/*
 * Builds one PluginResult and sends it back through the callback at once: an error or an OK
 * carrying a JSONObject, or an OK carrying a string.
 */
@file:JvmName("CallbackContextExt")

package cn.dorvemex.cordova.plugin

import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONObject

fun CallbackContext.error(
    message: JSONObject,
    keepCallback: Boolean = false
) {
    val result = PluginResult(PluginResult.Status.ERROR, message)
    // With keepCallback true the callback stays open for later results; the default false ends it
    // after this one.
    result.keepCallback = keepCallback
    this.sendPluginResult(result)
}

fun CallbackContext.info(
    message: String,
) {
    val result = PluginResult(PluginResult.Status.OK, message)
    // A plain string result always ends the callback.
    result.keepCallback = false
    this.sendPluginResult(result)
}

fun CallbackContext.success(message: JSONObject, keepCallback: Boolean = false) {
    val result = PluginResult(PluginResult.Status.OK, message)
    result.keepCallback = keepCallback
    this.sendPluginResult(result)
}

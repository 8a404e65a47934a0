/*
 * Logs any value as an error to LogServer under a tag, using its toString form, so a null value
 * logs as "null".
 */
@file:JvmName("UtilsKt")

package cn.dorvemex.cordova.plugin

import cn.jalroren.axchat.logger.LogServer

fun e(value: Any?, tag: String = "Plugin") {
    LogServer.error(tag, value.toString())
}

/*
 * Loads server addresses from a JSON file in the public Downloads folder into ImConstants, then
 * returns whatever GetConfigService().getConfig() yields. Each key absent from the file falls back
 * to a fixed default. Any read or parse error becomes Result.failure.
 */
package cn.jalroren.axchat.impl

import android.os.Environment

import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.interfaces.GetConfigService
import cn.jalroren.axchat.logger.LogServer

import com.alibaba.fastjson.JSON

import java.io.File

class LocalServerConfigService : GetConfigService {
    override suspend fun getConfig(): Result<ByteArray> {
        val path =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/axchat/server.json"

        return try {
            val text = File(path).readText(Charsets.UTF_8)
            val config = JSON.parseObject(text)
            LogServer.debug("LocalServerConfigService",text)
            // These writes happen before the final call, so the values stay set even if that call
            // fails.
            ImConstants.chatServer = config.getString("chatServer") ?: "http://10.8.14.41:8088"
            ImConstants.ddServer = config.getString("ddServer") ?: ""
            ImConstants.staticServer = config.getString("staticServer") ?: "http://10.8.14.41:8088"
            ImConstants.fileServer = config.getString("fileServer") ?: "http://10.8.14.41:8088"
            ImConstants.mobileStaticServer = config.getString("mobileStaticServer") ?: "file:///android_asset/mobile-native"
            ImConstants.pushServer = config.getString("pushServer") ?: "http://10.8.14.41:8088"
            ImConstants.userServer = config.getString("userServer") ?: "http://10.8.14.41:8088/nmgzt"
            ImConstants.websocketServer.value = config.getString("websocketServer") ?: "ws://10.8.14.41:8088/nmgimwebsocket"
            // The returned bytes come from this call, not from the file text read above.
            GetConfigService().getConfig()
        }catch (e: Throwable){
            Result.failure(e)
        }
    }
}

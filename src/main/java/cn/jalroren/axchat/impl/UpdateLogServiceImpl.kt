/*
 * Fetches update metadata as plain text from the chat server: release and debug package SHA-256
 * values, plus the update notes. Each method issues a GET against a fixed path under the server's
 * /im/ folder through the shared httpClient, and returns the body on a success status or an empty
 * string otherwise.
 */
package cn.jalroren.axchat.impl

import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.utils.httpClient
import torrirex.UpdateLogService
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess

class UpdateLogServiceImpl : UpdateLogService {

    ///im/androidUpdatePackageSha256.txt
    //获取更新包的 sha 256
    override suspend fun getUpdateSha256(): String? {
        val configUrl = "${ImConstants.chatServer}/im/androidUpdatePackageSha256.txt"
        val response = httpClient.get(configUrl) {

        }
        if (response.status.isSuccess()) {
            // The value is trimmed so a trailing newline in the text file does not break a
            // comparison against a computed hash.
            return response.bodyAsText(Charsets.UTF_8).trim()
        } else {
            // A non-success status yields an empty string rather than null, so callers must treat
            // an empty value as missing.
            return ""
        }
    }

    ///im/androidUpdatePackageSha256Debug.txt
    //获取更新包的 sha 256
    override suspend fun getUpdateSha256Debug(): String? {
        val configUrl = "${ImConstants.chatServer}/im/androidUpdatePackageSha256Debug.txt"
        val response = httpClient.get(configUrl) {

        }
        if (response.status.isSuccess()) {
            return response.bodyAsText(Charsets.UTF_8).trim()
        } else {
            return ""
        }
    }

    ///im/androidUpdateText.txt
    /**
     * 获取更新内容
     * @return 更新内容
     */
    override suspend fun getUpdateText(): String? {
        val configUrl = "${ImConstants.chatServer}/im/androidUpdateText.txt"
        // The start time is taken before the request so the debug log records the full round trip
        // in milliseconds.
        val ct = System.currentTimeMillis()
        val response = httpClient.get(configUrl) {

        }
        LogServer.debug(
            "GetConfig",
            "获取更新日志花费时间:" + (System.currentTimeMillis() - ct) + ""
        )
        if (response.status.isSuccess()) {
            // The notes are not trimmed, so their line breaks and spacing are kept.
            return response.bodyAsText(Charsets.UTF_8)
        } else {
            return ""
        }
    }
}

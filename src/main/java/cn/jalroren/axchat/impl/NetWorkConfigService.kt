/*
 * Fetches config.json from ImConstants.chatServer, so that must be set first, and returns the
 * body's raw bytes.
 */
package cn.jalroren.axchat.impl

import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.interfaces.GetConfigService

import cn.jalroren.axchat.utils.getHttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.isSuccess

class NetWorkConfigService : GetConfigService {
    override suspend fun getConfig(): Result<ByteArray> {
        val response = getHttpClient().get("${ImConstants.chatServer}/config.json")
        // Errors thrown by the request itself are not caught here and reach the caller.
        if (!response.status.isSuccess()) {
            return Result.failure(Throwable("网络错误"))
        }
        val text: ByteArray = response.body<ByteArray>()
        return Result.success(text)
    }
}

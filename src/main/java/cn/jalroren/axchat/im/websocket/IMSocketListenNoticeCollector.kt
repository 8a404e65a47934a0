/*
 * Reacts to server notices on incoming strings: a JSON object with an integer code of 401 or 5001
 * means a forced logout, shown as a short toast, followed by clearing the repository and going to
 * login.
 */
package cn.jalroren.axchat.im.websocket

import android.widget.Toast
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.repo.AppRepository
import com.alibaba.fastjson.JSON
import torrirex.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

object IMSocketListenNoticeCollector : FlowCollector<String> {

    override suspend fun emit(msg: String) {
        // Non-JSON strings and objects without a code are ignored.
        if (!JSON.isValid(msg)) return
        val map = JSON.parseObject(msg)
        if (!map.containsKey("code")) return
        val code = map["code"] as Int? ?: return
        val errorMsg = map["msg"] as String?
        if (code == 401 || code == 5001) {
            LogServer.debug("WebSocketCI", "收到下线通知")
            try {
                // Toasts must be shown on the main thread, and a failure here is only logged so
                // that logout still proceeds.
                withContext(Dispatchers.Main) {
                    Toast.makeText(AppContext.app, errorMsg ?: "其他地方登录", Toast.LENGTH_SHORT)
                        .show()
                }
            } catch (e: Throwable) {
                LogServer.debug("WebSocketCI", e.message)
            }
            AppRepository.clearAndToLogin {}
        }
    }
}

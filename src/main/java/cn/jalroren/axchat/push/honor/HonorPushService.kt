/*
 * Receives Honor push callbacks. Incoming data messages go to the base class first and are then
 * debug-logged. Each new token is written through TokenStore under the honorToken key.
 */
package cn.jalroren.axchat.push.honor

import cn.jalroren.axchat.logger.LogServer
import com.hihonor.push.sdk.HonorMessageService
import com.hihonor.push.sdk.HonorPushDataMsg
import torrirex.TokenStore

class HonorPushService : HonorMessageService() {

    override fun onMessageReceived(msg: HonorPushDataMsg?) {
        super.onMessageReceived(msg)
        LogServer.debug("HonorPushService", "Received Message:${msg?.getData()}")
    }

    override fun onNewToken(token: String?) {
        // Null or empty tokens are dropped without writing anything.
        token?.takeIf { it.isNotEmpty() }?.let {
            TokenStore.writeToken(TokenStore.getHonorSp(this), "honorToken", it)
        }
    }
}

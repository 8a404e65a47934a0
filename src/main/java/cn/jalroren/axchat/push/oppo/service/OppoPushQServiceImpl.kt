/*
 * Handles data messages from the standard callback service by running the base implementation
 * first, then logging the message at error level.
 */
package cn.jalroren.axchat.push.oppo.service

import android.content.Context
import cn.jalroren.axchat.logger.LogServer
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.DataMessageCallbackService

class OppoPushQServiceImpl : DataMessageCallbackService() {

    override fun processMessage(context: Context?, message: DataMessage?) {
        super.processMessage(context, message)
        LogServer.error(message)
    }
}

/*
 * Handles data messages from the compatible callback service. The base class processes each
 * message first, then the message is written to the debug log.
 */
package cn.jalroren.axchat.push.oppo.service

import android.content.Context
import cn.jalroren.axchat.logger.LogServer
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService

class OppoPushPServiceImpl : CompatibleDataMessageCallbackService() {

    override fun processMessage(context: Context?, message: DataMessage?) {
        super.processMessage(context, message)
        LogServer.debug(message)
    }
}

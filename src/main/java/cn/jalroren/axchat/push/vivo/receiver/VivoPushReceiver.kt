/*
 * Passes vivo push events to app code through two static callbacks on the companion object.
 * Clicked notifications and received registration IDs are handed on after the base receiver has
 * handled them. Null messages and IDs are dropped.
 */
package cn.jalroren.axchat.push.vivo.receiver

import android.content.Context
import cn.jalroren.axchat.logger.LogServer
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.model.UnvarnishedMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver

open class VivoPushReceiver : OpenClientPushMessageReceiver() {

    override fun onNotificationMessageClicked(context: Context?, vivoMessage: UPSNotificationMessage?) {
        super.onNotificationMessageClicked(context, vivoMessage)
        LogServer.debug(vivoMessage)
        vivoMessage?.let {
            onMessageClicked.invoke(it)
        }
    }

    override fun onReceiveRegId(context: Context?, s: String?) {
        super.onReceiveRegId(context, s)
        s?.let {
            onReceiveRegId.invoke(it)
        }
    }

    override fun onTransmissionMessage(context: Context?, message: UnvarnishedMessage?) {
        super.onTransmissionMessage(context, message)
    }

    /**
     * All receiver instances share these callbacks. The defaults do nothing, so any event that
     * arrives before they are assigned is lost.
     */
    companion object {
        var onMessageClicked: (UPSNotificationMessage) -> Unit = {}

        var onReceiveRegId: (String) -> Unit = {}
    }
}

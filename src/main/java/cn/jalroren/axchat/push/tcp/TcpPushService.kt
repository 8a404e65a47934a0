/*
 * A plain Android service; onBind returns null, so clients cannot bind to it.
 */
package cn.jalroren.axchat.push.tcp

import android.app.Service
import android.content.Intent
import android.os.IBinder

class TcpPushService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}

/*
 * Contract for starting and stopping a VPN on a worker thread, setting its notification text and
 * log level; start defaults to a builder-made VpnConfig.
 */
package torrirex

import androidx.annotation.WorkerThread
import com.zentafen.nsagsdk.VpnConfig
import com.zentafen.nsagsdk.exception.NsagException
import xyz.liut.logcat.LogLevel

interface VpnController {
    @WorkerThread
    @Throws(NsagException::class)
    fun start(config: VpnConfig = VpnConfig.VpnConfigBuilder().build())
    @WorkerThread
    fun stop()

    fun updateNotification(Title: String, content: String)

    fun moduleLog(logLevel: LogLevel)

}

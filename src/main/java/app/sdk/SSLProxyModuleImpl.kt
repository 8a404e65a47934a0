/*
 * Exposes an SSL proxy through the SSLProxyModule interface by delegating to an injected
 * SSLProxyManager and ForegroundServiceController. Both state properties hand out the manager's
 * vpnState. start and stop run the manager's calls inside ApiBlocking.apiRun under a string label.
 * Notification updates reach the foreground service controller only while that state is below
 * STOP.
 */
package app.sdk

import app.logging.LogManager
import app.timer.ApiBlocking
import com.zentafen.nsagsdk.apiv2.L4VpnState
import torrirex.DefaultedEvent
import torrirex.ForegroundServiceController
import javax.inject.Inject
import torrirex.SdkLogger
import torrirex.Observer
import torrirex.RuntimeAnnotation
import torrirex.SSLProxyModule
import proxy.SSLProxyManager
import xyz.liut.logcat.LogLevel

@RuntimeAnnotation
public class SSLProxyModuleImpl @Inject constructor(
    private val sslProxyManager: SSLProxyManager,
    private val foregroundServiceManager: ForegroundServiceController,
) : SSLProxyModule {

    /**
     * stateFlow and stateObservable return the same vpnState object, typed as DefaultedEvent and
     * Observer.
     */
    val stateFlow: DefaultedEvent<L4VpnState> get() = sslProxyManager.vpnState

    override val stateObservable: Observer<L4VpnState>
        get() {
            return sslProxyManager.vpnState
        }

    override fun updateNotification(notificationTitle: String, notificationText: String) {
        SdkLogger.getLogger()
            .println(LogLevel.INFO, TAG, "updateNotification() called, with notificationTitle = $notificationTitle", null)
        // The notification is only refreshed while the tunnel has not reached STOP
        if (requireNotNull(sslProxyManager.vpnState.value) < L4VpnState.STOP) {
            foregroundServiceManager.startUpdateNotification(notificationTitle, notificationText)
        }

    }

    override fun moduleLogcat(level: LogLevel) {
        LogManager.setSslproxyLevel(level)
    }

    override fun start() {
        ApiBlocking.apiRun("sslp.start") {
            sslProxyManager.start()
        }
    }

    override fun stop() {
        ApiBlocking.apiRun("sslp.stop") {
            SdkLogger.getLogger().println(LINFO, TAG, "stop() called", null)
            sslProxyManager.stop()
        }
    }

    private companion object {
        private const val TAG: String = "SSLProxyModuleImpl"

        private val LINFO: LogLevel = LogLevel.INFO
    }
}

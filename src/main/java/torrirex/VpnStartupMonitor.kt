/*
 * Initializes logging, then, for each VPN module found available, registers a state observer that
 * logs a warning and stops the foreground service when that VPN stops. The modules are
 * field-injected Lazy handles, so an unavailable module is never resolved.
 */
package torrirex

import android.app.Application
import app.base.logInitReport
import app.base.ModuleChecker
import app.logging.LogManager
import app.logging.LogRotator
import torrirex.VpnObservables
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import torrirex.L4VpnModule
import com.zentafen.nsagsdk.NsagModule
import com.zentafen.nsagsdk.VpnState
import com.zentafen.nsagsdk.apiv2.L4VpnState
import xyz.liut.logcat.LogLevel

@Singleton
class VpnStartupMonitor @Inject constructor(
    private val context: Application,
    private val logRotate: LogRotator,
    private val foregroundServiceManager: ForegroundServiceController
) {
    @Inject
    lateinit var l3VpnModule: Lazy<VpnObservables>

    @Inject
    lateinit var l4VpnModule: Lazy<L4VpnModule>

    /**
     * 初始化日志，并注册l3vpn、l4vpn状态监听
     */
    fun registerObservers() {
        // Logging is initialized, rotation started and the init report written before any observer
        // is registered.
        LogManager.init(context)
        logRotate.start()
        context.logInitReport()
        if (ModuleChecker.isModuleAvailable(NsagModule.L3VPN, context)) {
            // The observer sees each new state; only STOPPED logs a warning and stops the
            // foreground service, and other states are ignored.
            l3VpnModule.get().stateObservable.addObserver {
                if (it == VpnState.STOPPED) {
                    SdkLogger.printer().println(LogLevel.WARN, "Startup", "l3VpnModule.state == STOPPED", null)
                    foregroundServiceManager.stopService()
                }
            }
        }
        if (ModuleChecker.isModuleAvailable(NsagModule.L4VPN, context)) {
            l4VpnModule.get().stateObservable.addObserver {
                // The L4 state type names its stopped value STOP.
                if (it == L4VpnState.STOP) {
                    SdkLogger.printer().println(LogLevel.WARN, "Startup", "l4VpnModule.state == STOPPED", null)
                    foregroundServiceManager.stopService()
                }
            }
        }
    }
}

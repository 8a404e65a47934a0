package vpn

import android.app.Application
import android.content.Context
import android.net.IVpnManager
import android.os.ParcelFileDescriptor
import com.android.internal.net.VpnConfig
import com.zentafen.nsagsdk.vpn.TunService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowServiceManager
import java.io.File
import java.lang.reflect.Proxy
import java.net.InetAddress

/**
 * The phone's side of an L3 VPN start. Robolectric only records the intents sent to the SDK's TunService, and
 * its own binder for the system VPN service hands VpnService.Builder.establish() no descriptor. This one runs
 * TunService on each intent it was sent and answers establish with a file standing for the TUN device,
 * keeping the configuration that the service built. Tests using it add ShadowTunBuilder to their shadows.
 */
class TunSystem(private val app: Application) {
    var config: VpnConfig? = null
    var controller: ServiceController<TunService>? = null
    /** When set, establish gets no descriptor, as when the system refuses the VPN. */
    var refuse = false

    init {
        val vpnService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IVpnManager::class.java)) { _, method, args ->
            if (method.name != "establishVpn" || refuse) null else {
                config = args[0] as VpnConfig
                ParcelFileDescriptor.open(File(app.filesDir, "tun0"), ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE)
            }
        }
        ShadowServiceManager.addBinderService(Context.VPN_MANAGEMENT_SERVICE, IVpnManager::class.java, vpnService as IVpnManager)
    }

    /** Runs TunService on the intents sent to it since the last call. */
    fun deliver() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            if (intent.component?.className != TunService::class.java.name) continue
            // a service that stopped itself is created anew, as the system does
            val running = controller?.takeIf { !shadowOf(it.get()).isStoppedBySelf }
            val service = running ?: Robolectric.buildService(TunService::class.java, intent).create().also { controller = it }
            service.get().onStartCommand(intent, 0, 0)
        }
    }
}

/**
 * VpnService.Builder's address, route and DNS methods that take text parse it with Android's
 * InetAddress.parseNumericAddress, which the JVM's InetAddress lacks: these parse it with the JVM's.
 */
@Implements(android.net.VpnService.Builder::class)
class ShadowTunBuilder {
    @RealObject
    lateinit var builder: android.net.VpnService.Builder

    @Implementation
    fun addAddress(address: String, prefixLength: Int) = builder.addAddress(InetAddress.getByName(address), prefixLength)

    @Implementation
    fun addRoute(address: String, prefixLength: Int) = builder.addRoute(InetAddress.getByName(address), prefixLength)

    @Implementation
    fun addDnsServer(address: String) = builder.addDnsServer(InetAddress.getByName(address))
}

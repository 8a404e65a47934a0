package torrirex

import android.os.ParcelFileDescriptor
import com.google.gson.Gson

/**
 * What the VPN side hands the TUN service (com.zentafen.nsagsdk.vpn.TunService) across the
 * process: the Gson for its parameter file, the callback that gets the TUN descriptor (or null
 * with a reason), and the callback for a revoked VPN permission.
 */
object GsonProvider {
    /** Lets one TUN start at a time wait for its descriptor. */
    @JvmStatic
    val lock = kotlinx.coroutines.sync.Mutex()

    @JvmStatic
    var gson: Gson? = null

    @JvmStatic
    var loggerCallback: ((ParcelFileDescriptor?, String) -> Unit)? = null

    @JvmStatic
    var onRevokeCallback: (() -> Unit)? = null

    /** The Gson set here, else the default one. */
    @JvmStatic
    fun get(): Gson = gson ?: DefaultGson.instance
}

/*
 * Acts as an OkHttp Dns resolver that answers lookups from an in-memory map of domain to addresses
 * filled by addRecord, and sends any domain not in the map to the system resolver.
 */
package app.dns

import javax.inject.Inject
import torrirex.SdkLogger
import torrirex.RuntimeAnnotation
import okhttp3.Dns
import xyz.liut.logcat.LogLevel
import java.net.InetAddress

@RuntimeAnnotation
class DnsProxy @Inject constructor() : Dns {
    private val hostCache = mutableMapOf<String, List<InetAddress>>()
    fun clear() {
        hostCache.clear()
    }

    fun addRecord(domain: String, ips: List<InetAddress>) {
        // Replaces any earlier addresses for the same domain.
        hostCache[domain] = ips
    }

    override fun lookup(domain: String): List<InetAddress> {
        return if (hostCache.containsKey(domain)) {
            val record = hostCache[domain]
                ?: throw IllegalArgumentException("Required value was null.")
            SdkLogger.instance().println(
                LogLevel.INFO,
                "DnsProxy",
                "lookup: $domain, ips: ${record.joinToString {
                    it.hostAddress ?: "???"
                }}",
                null,
            )
            // The cached list is returned as stored; only hits are logged, and the system fallback
            // below is not.
            record
        } else {
            Dns.SYSTEM.lookup(domain)
        }
    }
}

/*
 * Collects the device's DNS server addresses as text. getDnsServers first asks ConnectivityManager
 * for the DNS of networks whose type matches the active network. Only if that yields none does it
 * parse getprop output for keys ending in .dns through .dns4. The command path logs and swallows
 * any failure and keeps the addresses it found before that failure.
 */
package torrirex

import android.content.Context
import android.net.ConnectivityManager
import xyz.liut.logcat.LogLevel
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.net.InetAddress

object LocalNetTools {

    fun getDnsFromCommand(): List<String> {
        val r = mutableListOf<String>()
        runCatching {
            val process = Runtime.getRuntime().exec("getprop")
            val stdin = process.inputStream
            val reader = LineNumberReader(InputStreamReader(stdin))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                // getprop lines look like [key]: [value]; lines without that separator are
                // skipped.
                val index = line!!.indexOf("]: [")
                if (index == -1) {
                    continue
                }

                val key = line!!.substring(1, index)
                val value = line!!.substring(index + 4, line!!.length - 1)
                if (key.endsWith(".dns")
                    || key.endsWith(".dns1")
                    || key.endsWith(".dns2")
                    || key.endsWith(".dns3")
                    || key.endsWith(".dns4")) {
                    // getByName returns an address or throws; a throw here ends the whole loop
                    // through runCatching.
                    val ip = InetAddress.getByName(value) ?: continue
                    val ipS = ip.hostAddress
                    if (!ipS.isNullOrEmpty()) {
                        r.add(ipS)
                    }
                }
            }
        }.onFailure {
            it.dlog("LocalNetTools")
        }

        return r
    }

    fun getDnsFromConnectionManager(context: Context): List<String> {
        val dnsServers = mutableListOf<String>()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, it returns an empty list at once.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo ?: return dnsServers

        connectivityManager.allNetworks.forEach { network ->
            val netInfo = connectivityManager.getNetworkInfo(network)
            // Networks are matched by type, not identity, so every network of the active type
            // contributes, and the same address may be added twice.
            if (netInfo != null && netInfo.type == activeNetworkInfo.type) {
                val linkProperties = connectivityManager.getLinkProperties(network) ?: return@forEach
                linkProperties.dnsServers?.forEach {
                    it.hostAddress?.also(dnsServers::add)
                }
            }
        }

        return dnsServers
    }

    fun getDnsServers(context: Context): List<String> {
        var list = getDnsFromConnectionManager(context)
        logger.println(LogLevel.DEBUG, "LocalNetTools", "getDnsFromConnectionManager dnsServers = ${list.joinToString()}", null)
        // The command is run only when the system API returns nothing.
        if (list.isEmpty()) {
            list = getDnsFromCommand()
            logger.println(LogLevel.DEBUG, "LocalNetTools", "getDnsFromCommand dnsServers = ${list.joinToString()}", null)
        }
        return list
    }
}

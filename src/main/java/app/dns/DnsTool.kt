/*
 * Turns host strings into CidrBlock lists and manages the records in the shared DnsProxy.
 * resolveRecords and resolveAddressStrings go through the proxy, so a cached record wins over the
 * system resolver. getIps calls InetAddress directly and bypasses the cache. autoAddNsagRecord
 * wipes the proxy and stores one domain's system result, so lookups made before it finishes see
 * the older cache state.
 */
package app.dns

import com.zentafen.nsagsdk.exception.NsagException
import javax.inject.Inject
import torrirex.SdkErrorCodes
import torrirex.ExceptionUtil
import torrirex.SdkLogger
import torrirex.Messages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.bralaria.CidrBlock
import okhttp3.Dns
import xyz.liut.logcat.LogLevel
import java.net.InetAddress

class DnsTool @Inject constructor(private val dnsProxy: DnsProxy) {

    fun resolveRecords(domain: String): List<CidrBlock> {
        // Any address without a host string aborts the whole call with IllegalArgumentException.
        return dnsProxy.lookup(domain).map {
            CidrBlock.parser.parse(it.hostAddress ?: throw IllegalArgumentException(Messages.concat("无法解析此域名 ", domain)))
        }
    }

    fun String.resolveHost(): List<CidrBlock> {
        return when {
            // IPv6
            this.contains(":") -> this.mapIpAddress()
            this.any { it.isLetter() } -> this.getIps()
            this.split(".").size != 4 -> {
                SdkLogger.instance().println(LogLevel.ERROR, "DnsProxy", Messages.concat("无法解析 ", this), null)
                null
            }
            else -> this.mapIpAddress()
        } ?: emptyList()
    }

    /**
     * Any parse failure is logged and returns null, which resolveHost turns into an empty list.
     */
    private fun String.mapIpAddress():List<CidrBlock>? {
        return try {
            listOf(CidrBlock.parser.parse(this))
        } catch (it: Throwable) {
            SdkLogger.instance().println(
                LogLevel.ERROR,
                "DnsProxy",
                ExceptionUtil.appendMessage(it, StringBuilder("IpAddress error, ").append(this).append(" -> null, ")),
                null,
            )
            null
        }
    }

    fun resolveAddressStrings(domain: String?, ipAddress: String?): List<String> {

        // Results for ipAddress come before those for domain, and a null argument is skipped. With
        // both null the list is empty.
        return ArrayList<String>().apply {
            if (ipAddress != null) {
                addAll(dnsProxy.lookup(ipAddress).map {
                    it.hostAddress ?: throw NullPointerException("解析失败 $ipAddress")
                })
            }
            if (domain != null) {
                addAll(dnsProxy.lookup(domain).map {
                    it.hostAddress ?: throw NullPointerException("解析失败 $domain")
                })
            }
        }
    }

    /**
     * 清空 [DnsProxy] 的缓存后, 将域名的系统解析结果添加为新的解析记录
     *
     * 解析失败时抛出 [NsagException]
     */
    suspend fun autoAddNsagRecord(domain: String) {
        // Runs on the IO dispatcher because the system lookup blocks.
        withContext(Dispatchers.IO) {
            // The cache is cleared before the lookup, so after a failed lookup it stays empty and
            // every domain falls back to the system resolver.
            dnsProxy.clear()
            kotlin.runCatching {
                Dns.SYSTEM.lookup(domain).apply {
                    SdkLogger.instance().println(
                        LogLevel.INFO,
                        "DnsProxy",
                        "autoAddNsagRecord: $domain, ips: ${joinToString { it.hostAddress ?: "?" }}",
                        null,
                    )
                    dnsProxy.addRecord(domain, this)
                }
            }.onFailure {
                SdkLogger.instance().println(
                    LogLevel.WARN,
                    "DnsProxy",
                    ExceptionUtil.appendMessage(it, StringBuilder("autoAddRecord: ").append(domain).append(", error: ")),
                    null,
                )
                val commonNet = SdkErrorCodes.COMMON_NET
                // Throwing here propagates out of withContext to the caller, with the original
                // failure kept as the cause.
                throw NsagException(commonNet.code, commonNet.info, null, it)
            }
        }
    }

    // 系统解析域名, 失败时最多重试 3 次
    private fun String.getIps(): List<CidrBlock>? {
        var ips: List<CidrBlock>? = null
        // retry is decremented before each attempt, so the logged counts read 2, 1, 0. The loop
        // stops at the first success, even if the list is empty.
        var retry = 3
        while (ips == null && retry > 0) {
            retry--
            try {
                // A parse exception is also caught and uses up one attempt.
                ips = InetAddress.getAllByName(this).toList().mapNotNull { it.hostAddress }
                    .map { CidrBlock.parser.parse(it) }
            } catch (t: Throwable) {
                SdkLogger.instance().println(
                    LogLevel.ERROR,
                    "DnsProxy",
                    ExceptionUtil.appendMessage(t, StringBuilder().append(this).append(' ').append(retry).append(" IP 查询失败 ")),
                    null,
                )
            }
        }
        SdkLogger.instance().println(LogLevel.INFO, "DnsProxy", "getIps ${this} -> ${ips?.joinToString { it.address }}", null)
        // Returns null only after all three attempts fail.
        return ips
    }
}

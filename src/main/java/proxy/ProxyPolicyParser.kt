/*
 * Turns policy items into proxy inputs: destDomain values become a flat domain list, and non-empty
 * destIp values become CIDR blocks, skipping any that fail to parse.
 */
package proxy

import net.bralaria.CidrBlock
import com.zentafen.android.sslproxy.api.PolicyItem
import torrirex.SdkLogger

internal const val LOG_TAG = "ProxyPolicyParser"

fun List<PolicyItem>.parseDomains(): List<String> {
    // A null destDomain becomes empty and is filtered out, while "a.com/b.com" yields two domains.
    val result = map { it.destDomain ?: "" }.flatMap {
        it.split("/")
    }.filter {
        it.isNotEmpty()
    }
    return result
}

fun List<PolicyItem>.parseRoutes(): List<CidrBlock> {
    val result = filter { it.destIp.isNotEmpty() }.mapNotNull {
        try {
            CidrBlock.parser.parse(it.destIp)
        } catch (t: Throwable) {
            SdkLogger.e(t, LOG_TAG) { "getRoutes 出现错误，${it.destIp}" }
            null
        }?.legalize()
    }
    return result
}

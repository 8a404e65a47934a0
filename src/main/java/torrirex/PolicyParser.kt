/*
 * Turns resource descriptions into tunnel routing data and proxy policy entries. resolveRoutes
 * keeps only l3_vpn accesses and builds one tunnel config per access. It then adds a "ping" config
 * aimed at the subnet after the first network and maps every config to a route policy through the
 * injected DNS tool. parsePolicies reads the same input on its own.
 */
package torrirex

import net.bralaria.CidrBlock
import com.zentafen.nsagsdk.exception.NsagException
import com.zentafen.nsagsdk.remote.entity.AppResourcesBean
import com.zentafen.nsagsdk.vpn.TunnelConfigBean
import com.zentafen.pasovat.config.RoutePolicy
import app.dns.DnsTool
import com.zentafen.android.sslproxy.api.PolicyItem
import javax.inject.Inject
import xyz.liut.logcat.LogLevel

class PolicyParser @Inject constructor(private val dnsTool: DnsTool) {
    private val vpnType = "l3_vpn"
    fun resolveRoutes(appResources: List<AppResourcesBean>): Result {
        val networkMap = mutableMapOf<String, String>()
        val tunnelConfigs = mutableListOf<TunnelConfigBean>()
        appResources.forEach { bean ->
            val accesses = bean.access ?: return@forEach
            val dest = bean.dest ?: return@forEach
            val accessList = buildList {
                accesses.forEach { access ->
                    if (access.type == vpnType) add(access)
                }
            }
            accessList.forEach { access ->
                networkMap[access.nodeId!!] = access.network!!
                tunnelConfigs += TunnelConfigBean(dest, access)
            }
        }
        // Fails with VPN_NO_RES when no resource has an l3_vpn access.
        if (tunnelConfigs.isEmpty()) {
            val vpnNoRes = SdkErrorCodes.VPN_NO_RES
            throw NsagException(vpnNoRes.code, vpnNoRes.info, null, null)
        }
        val tunnelConfig = tunnelConfigs.first()
        val net = tunnelConfig.access.network!!
        // Only the first tunnel config's network decides the ping subnet. If nextSubnet returns
        // null, the ping destination and Result.pingIp get a null address.
        val pingCidr = CidrBlock.parse(net).nextSubnet()
        SdkLogger.getLogger().println(
            LogLevel.INFO,
            "PolicyParser",
            "network: $net, pingIp: $pingCidr",
            null
        )
        tunnelConfigs += TunnelConfigBean(
            AppResourcesBean.DestBean().apply {
                address = pingCidr?.address
                name = "ping"
            }, tunnelConfig.access
        )
        // The list includes the ping config appended above, so the ping subnet is routed too.
        val pasovatRouteMap = tunnelConfigs.map { RoutePolicyMapper.map(it, dnsTool) }
        // Collecting into a set drops duplicate addresses, and the first network is always added.
        // Each resulting string must be parseable by CidrBlock.parse.
        val routeIps = pasovatRouteMap.map { it.dest.address }
            .toMutableSet().apply {
                add(net)
            }.map {
                CidrBlock.parse(it)
            }
        return Result(routeIps, networkMap, pingCidr?.address, pasovatRouteMap)
    }

    /**
     * The proxy's policy: one entry per resource reached by an access other than l3_vpn, its
     * domains joined by "/".
     */
    fun parsePolicies(appResources: List<AppResourcesBean>): List<PolicyItem> =
        appResources.filter { bean -> bean.access.orEmpty().any { it.type != vpnType } }.mapNotNull { bean ->
            val dest = bean.dest ?: return@mapNotNull null
            // A missing address becomes an empty string; port and domains may stay null.
            PolicyItem(destIp = dest.address.orEmpty(), destDomain = dest.domain?.joinToString("/"), destPort = dest.port)
        }

    /**
     * @property pingIp  ping的ip
     * @property routeIps 路由ip或者网段 或者域名
     * @property networks map钥匙是nodeid, 值是资源的网段
     */
    data class Result(
        val routeIps: List<CidrBlock>,
        val networks: Map<String, String>,
        val pingIp: String?,
        val pasovatRouteMap: List<RoutePolicy>
    )
}

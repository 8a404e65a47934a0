package torrirex

import app.dns.DnsTool
import com.zentafen.nsagsdk.vpn.TunnelConfigBean
import com.zentafen.pasovat.config.RouteAccess
import com.zentafen.pasovat.config.RouteDest
import com.zentafen.pasovat.config.RoutePolicy

/**
 * Turns a resource and the access that reaches it into the tunnel's route policy. An access known
 * only by its domain is resolved to addresses here.
 */
object RoutePolicyMapper {
    fun map(config: TunnelConfigBean, dnsTool: DnsTool): RoutePolicy {
        val access = config.access
        val addresses = access.address?.let { arrayOf(it) }
            ?: access.domain?.let { domain -> dnsTool.resolveRecords(domain).map { it.address }.toTypedArray() }
        return RoutePolicy(
            RouteAccess(
                id = requireNotNull(access.nodeId),
                address = addresses,
                domain = access.domain,
                udpPort = access.udp_port,
                tcpPort = access.tcp_port,
            ),
            RouteDest(
                address = requireNotNull(config.dest.address),
                scheme = config.dest.scheme,
                port = config.dest.port,
            )
        )
    }
}

package torrirex

import java.net.InetAddress
import javax.inject.Inject
import net.bralaria.CidrBlock
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Works out the routes that go into the tunnel: the user's routes, less the gateway itself and the
 * shared whitelist, which must stay on the device's own network.
 */
class RouteCalculation @Inject constructor() {
    fun calculate(
        ppsHost: String,
        netWhiteList: List<String>,
        primaryNetworkDns: String?,
        netBlock: Boolean,
        userRoutes: List<CidrBlock>,
        allDns: List<String>,
    ): List<CidrBlock> {
        val host = ppsHost.toHttpUrlOrNull()?.host ?: ppsHost
        val outside = buildList {
            add(CidrBlock.parse(InetAddress.getByName(host).hostAddress!!))
            netWhiteList.forEach { add(CidrBlock.parse(it)) }
        }
        return userRoutes.flatMap { route ->
            outside.fold(listOf(route.legalize())) { blocks, excluded ->
                blocks.flatMap { it.excludeSubnet(excluded) }
            }
        }
    }
}

/*
 * Issues a parameterless GET to getMyRemotePort under the net API prefix, delivering the result
 * through the given callback.
 */
package torrirex

import com.alibaba.fastjson.JSON

object NetApi {
    const val API_PREFIX = "/api/net"

    fun <T: JSON> getMyRemotePort(responseCallback: ResponseCallback<T>) {
        val url = DdHttpClient.getImServer() + API_PREFIX + "/getMyRemotePort"
        DdHttpClient.get(url, null, responseCallback)
    }
}

/*
 * Gives the SSL proxy a ticket for a node address by running suspend calls on the PPS manager from
 * its blocking callback. The policy from getPubPolicy decides whether the request is sent plain or
 * with an SM2-encrypted payload. The reply is parsed as JSON and its ticket field is returned, and
 * any failure yields an empty string.
 */
package proxy

import app.base.Sm2Encryptor
import app.sdk.PPSManager
import com.zentafen.android.sslproxy.api.TicketsCallback
import torrirex.MemberMarker
import torrirex.logError
import torrirex.logger
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import xyz.liut.logcat.LogLevel

private const val TAG = "SSLProxyManager"

class TicketsCallbackImpl @MemberMarker constructor(private val ppsManager: PPSManager) : TicketsCallback {
    override fun getTicket(addr: String): String {
        return try {
            // runBlocking holds the calling thread until the fetch finishes, and any exception
            // falls to the catch below.
            runBlocking {
                getProxyTickets(addr)
            }
        } catch (e: Throwable) {
            e.logError(TAG)
            ""
        }
    }

    /**
     * 获取ticket
     */
    private suspend fun getProxyTickets(nodeUrl: String): String {
        // 获取国密策略
        val pubPolicyBean = ppsManager.getPubPolicy()
        val isSm2Encrypt = pubPolicyBean.android.sm2Encrypt
        logger().println(
            LogLevel.DEBUG,
            TAG,
            "jdoe nodeUrl = $nodeUrl, isSm2Encrypt = $isSm2Encrypt",
            null
        )
        // 请求ticket数据
        val dataStr: String = if (!isSm2Encrypt) {
            val baseEntity = ppsManager.getProxyTicket(nodeUrl)
            baseEntity?.data ?: ""
        } else {
            // The same instance encrypts the request and decrypts the reply below.
            val sm2 = Sm2Encryptor()
            val sm2Str = sm2.encrypt()
            logger().println(
                LogLevel.DEBUG,
                TAG,
                "jdoe sm2str = $sm2Str",
                null
            )
            val baseEntity = ppsManager.getProxyTicket(nodeUrl, sm2Str)
            // A null entity or null data returns an empty ticket before decryption.
            val dataReturn = baseEntity?.data ?: return ""
            sm2.decrypt(dataReturn).apply {
                logger().println(
                    LogLevel.DEBUG,
                    TAG,
                    "解密结果： ${this.length}",
                    null
                )
            }
        }
        // An empty payload from either path stops before JSON parsing. If "ticket" is missing,
        // getString throws and getTicket returns an empty string.
        if (dataStr.isEmpty()) return ""

        val returnData = JSONObject(dataStr)
        val ticket = returnData.getString("ticket")
        logger().println(
            LogLevel.DEBUG,
            TAG,
            "start() returned. ticket=${ticket.length}",
            null
        )
        return ticket
    }
}

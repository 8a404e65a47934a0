/*
 * Wraps the NSAG authentication API for policy, user info, the service list, VPN and proxy
 * tickets, version checks and log upload. Most network calls run through runCatchingNet, which
 * turns SSL, I/O and JSON failures into SDK error codes. Public policy, my policy and the service
 * list are stored in fields after their first successful fetch. setHost clears those caches and
 * the node map, re-initializes the router and fetches the public policy again. Ticket calls read
 * node URLs from nodeMap, so they rely on setHost having finished first.
 */
package app.sdk

import android.app.Application
import app.logging.LogManager
import app.logging.LogRotator
import com.google.gson.JsonParseException
import com.zentafen.nsagsdk.ServiceConfig
import com.zentafen.nsagsdk.exception.getOrThrow
import com.zentafen.nsagsdk.exception.handleHttpException
import com.zentafen.nsagsdk.exception.throwError
import com.zentafen.nsagsdk.remote.entity.BaseEntity
import com.zentafen.nsagsdk.remote.entity.MyPolicyBean
import com.zentafen.nsagsdk.remote.entity.PubPolicyBean
import com.zentafen.nsagsdk.remote.entity.ServicesBean
import com.zentafen.nsagsdk.remote.entity.UserInfoBean
import com.zentafen.nsagsdk.remote.entity.VpnIpBean
import torrirex.SdkErrorCodes
import torrirex.Instrumented
import torrirex.MemberMarker
import torrirex.NsagServiceRouter
import torrirex.ZipUtils
import torrirex.baseUrlOf
import torrirex.fileRequestBody
import torrirex.logger
import torrirex.parseUrlOrNull
import torrirex.toJsonString
import kl.ssl.gmvpn.TlsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import remote.service.proxyPolicy
import remote.service.proxyTicket
import remote.service.proxyTicketWithExt
import remote.service.vpnTicket
import remote.service.vpnTicketWithExt
import retrofit2.HttpException
import xyz.liut.logcat.LogLevel
import java.io.File
import java.io.IOException
import java.util.Date
import javax.net.ssl.SSLException

/*
 * PPSManager — PPS 相关业务 API 的封装：
 * 策略、用户信息、业务系统列表、VPN/代理票据、版本检查与日志上传。
 */
@Instrumented
class PPSManager @MemberMarker constructor(
    private val serviceManager: NsagServiceRouter,
    private val logRotate: LogRotator,
    private val context: Application,
) {

    /**
     * Stays cached until reset. Null means it has not been fetched yet, so a failed fetch leaves
     * it null and the next call tries again.
     */
    private var pubPolicy: PubPolicyBean? = null
    private var myPolicy: MyPolicyBean? = null

    /**
     * 缓存的业务系统列表
     */
    private var services: ServicesBean? = null

    /**
     * 初始化成功后拿到的url，用于获取代理票据时使用
     */
    private val nodeMap = LinkedHashMap<String, String>()

    /**
     * 由 NSAG 地址解析得到的 Base URL，首次访问时计算
     */
    val baseUrl: String? by lazy {
        // Computed once per instance, on first read. It is null when nsagUrl is null or parsing
        // yields null, and a later setHost does not recompute it.
        serviceManager.nsagUrl?.let { parseUrlOrNull(it) }?.let { baseUrlOf(it) }
    }

    // ── 策略 ──────────────────────────────────────────

    /**
     * 获取公有云/默认策略。
     * 有缓存，重复调用不会重复发起请求。
     */
    suspend fun getPubPolicy(): PubPolicyBean = runCatchingNet {
        // Only a successful getOrThrow result is stored, because also runs only after that call
        // returns.
        pubPolicy ?: serviceManager.authApi.getPubPolicy().getOrThrow().also { pubPolicy = it }
    }

    /**
     * 获取用户信息。
     */
    suspend fun getUserInfo(): UserInfoBean? = runCatchingNet {
        serviceManager.authApi.getUserInfo().getOrThrow()
    }

    /**
     * 获取我的安全应用列表。
     * 有缓存，重复调用不会重复发起请求。
     */
    suspend fun getServices(): ServicesBean? = runCatchingNet {
        services ?: serviceManager.authApi.getServices().getOrThrow().also { services = it }
    }

    /**
     * 获取 SO-PKI 节点地址列表。
     * 无缓存，每次调用重新获取。
     */
    suspend fun getVpnIp(): VpnIpBean? = runCatchingNet {
        serviceManager.authApi.getVpnIp().getOrThrow()
    }

    /**
     * 获取我的策略。
     * 有缓存，重复调用不会重复发起请求。
     */
    suspend fun getMyPolicy(): MyPolicyBean? = runCatchingNet {
        myPolicy ?: serviceManager.authApi.getMyPolicy().getOrThrow().also { myPolicy = it }
    }

    // ── 版本管理 ──────────────────────────────────────────────

    /**
     * 检查版本升级。
     */
    suspend fun checkVersion() = runCatchingNet {
        serviceManager.authApi.getUpgrade().getOrThrow()
    }

    /**
     * 上传日志包到 NSAG 服务器，将本地日志文件打包后上传。
     * @param desc 用户填写的问题描述（为空时自动填充"无描述-时间"）
     */
    suspend fun uploadLog(desc: String?, verifyCode: String? = null) {
        // A null desc gets a timestamped placeholder, but an empty string is passed through as is.
        val descStr = desc ?: "无描述-${Date()}"

        // 1. 压缩日志
        val dir = File(LogManager.getLogDirPath())
        logRotate.rotate(30)
        // The millisecond timestamp in the name keeps archives from consecutive uploads apart.
        val zipFile = File(context.externalCacheDir, "nsaglog-${System.currentTimeMillis()}.zip")
        // uploadLog does not use runCatchingNet, so zip and upload errors reach the caller
        // unconverted. The finally block deletes the archive either way.
        try {
            ZipUtils.zipDirectory(dir, zipFile)
            val body = zipFile.fileRequestBody()
            val part = MultipartBody.Part.createFormData("file", zipFile.name, body)

            // 2. 上传
            val result = serviceManager.authApi.clientLogs(
                part,
                descStr,
                verifyCode
            )
            logger.println(LogLevel.INFO, "PPSManager", "日志上传结果: $result", null)
        } finally {
            zipFile.delete()
        }
    }

    /**
     * 获取网络地址白名单列表。
     * 仅当公共策略中的网络禁用检查开启时返回其白名单，否则返回空列表。
     */
    suspend fun getNetWhiteList(): List<String> {
        // If the policy is not cached, this may start a network fetch, and any mapped errors from
        // it propagate to the caller.
        val networkCheck = getPubPolicy().android.checkPolicy?.networkForbidCheck
        if (networkCheck?.enabled == true) {
            // An enabled check with a null whiteList returns an empty list, the same as a disabled
            // check.
            return networkCheck.whiteList ?: emptyList()
        }
        return emptyList()
    }

    /**
     * 配置 NSAG 服务器地址并初始化 SDK。
     * 重置缓存后拉取公共策略，并记录策略中各节点的地址。
     */
    suspend fun setHost(url: String, config: ServiceConfig) {
        withContext(Dispatchers.IO) {
            // Clearing first makes getPubPolicy below fetch from the new host instead of returning
            // a policy cached from the previous one.
            reset() // 重置状态
            serviceManager.initialize(config)
            serviceManager.initNsagServices(url)
            val pubPolicy = getPubPolicy()
            serviceManager.initFromPolicy(pubPolicy)

            // Nodes without an id or url are dropped, and when ids repeat, associate keeps the
            // last URL. For example, a node with id "a" maps to normalizeUrl(its url) followed by
            // "nsag/". putAll fills the map that reset emptied above.
            val nodes = pubPolicy.android.nodes
            nodes?.filter { it.id != null && it.url != null }
                ?.associate { it.id!! to serviceManager.normalizeUrl(it.url!!) + "nsag/" }
                ?.also { nodeMap.putAll(it) }
        }
    }

    // ── VPN 连接流程 ─────────────────────────────────────────────

    /**
     * 获取 VPN ticket。
     * - sm2str == null：使用无签名详情的接口，结果转成 JSON 字符串返回。
     * - sm2str != null：使用带签名详情的接口。
     *
     * @param sm2str 签名详情，可为 null。
     * @param nodeId 节点 id，对应 setHost() 时记录的节点地址
     */
    suspend fun vpnTickets(nodeId: String, sm2str: String? = null): String? = runCatchingNet {
        // An unknown nodeId, or a call made before setHost, throws IllegalArgumentException, which
        // runCatchingNet rethrows unchanged.
        val finalUrl = requireNotNull(nodeMap[nodeId])
        if (sm2str == null) {
            serviceManager.authApi.vpnTicket(finalUrl).getOrThrow().toJsonString()
        } else {
            serviceManager.authApi.vpnTicketWithExt(finalUrl, sm2str).getOrThrow()
        }
    }

    @Deprecated("use my/policy")
    suspend fun getProxyPolicy(node: String? = null): String? = runCatchingNet {
        serviceManager.authApi.proxyPolicy(node)
    }

    /**
     * 获取代理票据，使用第一个已记录的节点地址。
     * @param sm2str SM2 证书字符串；为 null 时走普通接口，非空时走带证书接口
     */
    suspend fun getProxyTicket(nodeUrl: String, sm2str: String? = null): BaseEntity<String>? = runCatchingNet {
        // nodeMap keeps insertion order, so this is the first valid node in policy order. An empty
        // map throws NoSuchElementException, which is rethrown unchanged.
        val finalUrl = nodeMap.values.first()
        logger.println(LogLevel.DEBUG, "PPSManager", "finalUrl: $finalUrl, nodeUrl: $nodeUrl", null)
        if (sm2str == null) {
            serviceManager.authApi.proxyTicket(finalUrl)
        } else {
            serviceManager.authApi.proxyTicketWithExt(finalUrl, sm2str)
        }
    }

    /**
     * Leaves baseUrl alone, so its lazy value stays as it was first computed.
     */
    private fun reset() {
        pubPolicy = null
        services = null
        myPolicy = null
        nodeMap.clear()
    }
}

/**
 * 执行网络请求：HTTP 错误交给 handleHttpException 处理后原样抛出，
 * SSL、网络与解析异常转换为对应错误码的 NsagException。
 */
private inline fun <T> runCatchingNet(block: () -> T): T {
    // Because the function is inline, block can call suspend functions from the suspending
    // callers.
    try {
        return block()
    } catch (e: Throwable) {
        // CancellationException and other unmatched types fall through every branch.
        when (e) {
            is HttpException -> handleHttpException(e)
            is SSLException, is TlsException, is org.bouncycastle.tls.TlsException ->
                throwError(SdkErrorCodes.COMMON_SSL, e.message, e)
            is IOException -> throwError(SdkErrorCodes.COMMON_NET, e.message, e)
            is JsonParseException -> throwError(SdkErrorCodes.COMMON_PARSE, e.message, e)
        }
        // Reached for unmatched types, or when a handler returns instead of throwing, and rethrows
        // the original exception.
        throw e
    }
}

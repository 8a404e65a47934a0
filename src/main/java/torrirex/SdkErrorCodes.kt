/*
 * Collects the SDK's error values in one singleton: each val pairs a numeric code with a Chinese
 * message through errMsg, and each const Int marks the base of a code block. The thousands digit
 * names the layer, as the doc comment lists, and within authentication the hundreds digit picks
 * the login method. The vals are created together when the object is first accessed, and every
 * read of a field returns that same instance.
 */
package torrirex

import com.zentafen.nsagsdk.exception.errMsg

/**
 * SDK error code list.
 * - 1000: common/network/transfer layer
 * - 2000: initialization layer
 * - 3000: login/authorization layer
 * - 5000: VPN layer
 * - 6000: SSO layer
 */
object SdkErrorCodes {

    /**
     * Const bases are inlined into callers at compile time, so changing one needs those callers
     * rebuilt; the network, SSL, parse and login codes after it use 1001 through 1006.
     */
    const val COMMON = 1000

    val COMMON_NET = errMsg(1001, "网络错误")
    val COMMON_SSL = errMsg(1003, "SSL 出错")
    val COMMON_CERT_VERIFY = errMsg(1004, "SSL 验证出错")
    /** Server response parsing failed. */
    val COMMON_PARSE = errMsg(1005, "服务器数据解析失败")
    val COMMON_UN_LOGIN =
        errMsg(1006, "尚未登录")

    /** Illegal operation */
    val COMMON_ILLEGAL_OPERATION =
        errMsg(998, "非法操作")

    /** Unknown error */
    val COMMON_UNKNOWN =
        errMsg(1999, "未知错误")

    const val INIT = 2000

    val NO_INIT = errMsg(2001, "尚未完成初始化")
    val INIT_SERVICE_NO_CHAIN =
        errMsg(2002, "证书链不能为空")
    val INIT_SERVICE_TYPE_ERROR =
        errMsg(2003, "系统证书链仅支持 TLS")

    /** Building the certificate chain failed */
    val INIT_SERVICE_SSLCONTEXT =
        errMsg(2004, "证书链构建出错")

    /**
     * Login layer base; sub-bases split it by method: AUTH_PASSWD 3100, AUTH_CERT 3150, AUTH_P12
     * 3200, deprecated AUTH_PKI 3300 and AUTH_SMF 3400, and AUTH_SHARED_COOKIES 3500.
     */
    const val AUTH = 3000

    val AUTH_ERROR =
        errMsg(3001, "暂不支持该登录方式")

    val AUTH_ERROR_LOGGING =
        errMsg(3010, "登录中")

    val AUTH_ERROR_INIT =
        errMsg(3030, "请先设置 HOST")

    /// Password login
    const val AUTH_PASSWD = 3100

    val AUTH_PASSWD_CHANGE_ERROR = errMsg(3101, "修改密码出错, ")
    val AUTH_PASSWD_NOT_SUPPORT =
        errMsg(3102, "当前登陆方式不支持此操作 ")

    const val AUTH_SHARED_COOKIES = 3500
    val AUTH_SHARED_COOKIES_ERROR =
        errMsg(3501, "共享 Cookies 登陆失败")

    /// Certificate login
    const val AUTH_CERT = 3150
    val AUTH_CERT_NO_PIN = errMsg(3151, "请输入 PIN 码")

    /// ─── CAS ─────────────────────────────────────────────────────────────────────
    val AUTH_CAS_SSL_PROTOCOL = errMsg(
        3880,
        "SSL 双向认证暂不支持非国密协议"
    )
    /**
     * Codes 3880 to 3890 sit above every auth sub-base and have no const base of their own.
     */
    val AUTH_CAS_SSL = errMsg(3888, "SSL 双向认证失败")
    val AUTH_CAS_SIGN = errMsg(3889, "pkcs#7 签名错误")

    /** The current authentication method does not support this operation */
    val AUTH_SIGN_NOT_SUPPORT = errMsg(
        3890,
        "该认证方式不支持此操作"
    )

    /// Local certificate
    const val AUTH_P12 = 3200

    /**
     * Local-certificate values run 3201 through 3209 under AUTH_P12, one code per value.
     */
    val AUTH_P12_INIT = errMsg(3201, "KeyStore 密码错误")
    val AUTH_P12_ALIAS = errMsg(3202, "pfx 为空")

    val AUTH_P12_CERT_STORE_PSW = errMsg(3203, "秘钥库密码有误")
    val AUTH_P12_CERT_PIN = errMsg(3204, "PIN 码有误")

    val AUTH_P12_EXPORT_CERT = errMsg(3205, "证书导出错误")

    val AUTH_P12_SIGN_INIT = errMsg(3206, "初始化签名错误")
    val AUTH_P12_SIGN_ERROR = errMsg(3207, "初始化签名错误")
    val AUTH_P12_SET_PIN = errMsg(3208, "修改 PIN 失败")
    val AUTH_P12_SET_DELAY = errMsg(
        3209,
        "证书文件不支持延期"
    )

    /// ──── Deprecated ────────────────────────────────────────────────────────────
    const val AUTH_PKI = 3300

    /**
     * Deprecated values still compile but warn at each use; the PKI codes 3301 to 3307 skip 3303,
     * and the SMF codes 3401 to 3409 skip 3402 and 3403.
     */
    @Deprecated(message = "已废弃")
    val AUTH_PKI_INIT = errMsg(3301, "PKI 初始化错误")

    @Deprecated(message = "已废弃")
    val AUTH_PKI_DRIVER = errMsg(3302, "驱动错误")

    @Deprecated(message = "已废弃")
    val AUTH_PKI_PIN = errMsg(3304, "校验 PIN 失败, 剩余次数")

    @Deprecated(message = "已废弃")
    val AUTH_PKI_SIGN = errMsg(3305, "PKI 签名出错")

    @Deprecated(message = "已废弃")
    val AUTH_PKI_CERT = errMsg(3306, "导出证书失败")

    @Deprecated(message = "已废弃")
    val AUTH_PKI_SET_PIN = errMsg(3307, "修改 PIN 失败")

    const val AUTH_SMF = 3400

    @Deprecated(message = "已废弃")
    val AUTH_SMF_INIT = errMsg(3401, "SMF 初始化错误")

    @Deprecated(message = "已废弃")
    val AUTH_SMF_PIN = errMsg(3404, "校验 PIN 失败, ")

    @Deprecated(message = "已废弃")
    val AUTH_SMF_SIGN = errMsg(3405, "SMF 签名出错, ")

    @Deprecated(message = "已废弃")
    val AUTH_SMF_CERT = errMsg(3406, "导出证书失败")

    @Deprecated(message = "已废弃")
    val AUTH_SMF_SET_PIN = errMsg(3407, "修改 PIN 失败")

    @Deprecated(message = "已废弃")
    val AUTH_SMF_REVOKE = errMsg(3408, "吊销证书失败")

    @Deprecated(message = "已废弃")
    val AUTH_SMF_DELAY = errMsg(3409, "延期证书失败")

    /**
     * VPN layer base; its three values 5001 to 5003 follow directly.
     */
    const val VPN = 5000

    /** Not logged in to the VPN */
    val VPN_UN_LOGIN = errMsg(5001, "尚未登录")

    /** No resources are accessible after logging in to the VPN */
    val VPN_NO_RES = errMsg(5002, "当前没有可访问的资源，请联系管理员")

    /** The account has no permission to start the VPN service */
    val VPN_NO_PERMISSION = errMsg(5003, "没有启动 VPN 服务的权限")

    /**
     * SSO layer base; only 6001 is defined under it.
     */
    const val SSO = 6000

    /** SSO login: the QR code is incorrect or has expired */
    val SSO_QR_ERROR = errMsg(
        6001,
        "二维码错误或已过期"
    )
}

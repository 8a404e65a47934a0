/*
 * Describes how the SDK reaches two hosts, PPS and SSO, each through its own HostConfig. When only
 * ppsConfig is given, ssoConfig defaults to that same instance, and @JvmOverloads exposes this
 * one-argument constructor to Java as well. Since ssoConfig is nullable, a caller may still pass
 * null explicitly. Each HostConfig pairs a VerifyType with the field that type reads, and
 * HostConfigBuilder fills defaults before build() yields an immutable value.
 */
package com.zentafen.nsagsdk

import com.zentafen.pasovat.TocketTransportConfig
import java.net.SocketAddress
import java.security.cert.X509Certificate

/**
 * 服务配置项
 * @param ppsConfig PPS的相关设置，不可为空
 * @param ssoConfig SSO的相关设置，如果不指定，则与PPS的配置一致
 */
data class ServiceConfig @JvmOverloads constructor(
    val ppsConfig: HostConfig,
    val ssoConfig: HostConfig? = ppsConfig
) {

    /**
     * Groups transport-level settings for a host; only heartbeatInterval has a default, so every
     * other field must be given at construction, and being UInt it cannot go negative.
     */
    data class TocketParams(
        /**
         * HTTPProxy地址，在HTTP代理场景下使用
         */
        val httpProxy: SocketAddress?,
        /**
         * 传输层的相关配置
         */
        val tocket: TocketTransportConfig,
        /**
         * 读取Tocket时，层头中的nonce是否包含SN
         */
        val readNonceWithSN: Boolean,
        /**
         * 写入Tocket时，层头中的nonce是否包含SN
         */
        val writeNonceWithSN: Boolean,
        /**
         * 心跳间隔，默认为180
         */
        val heartbeatInterval: UInt = 180u
    )

    enum class SSLType {
        GMSSL, TLS;
    }

    /**
     * The chosen constant decides which HostConfig field is consulted: CUSTOM_CHAIN reads
     * customCertChain, both hash modes read certHashSet, and NO_VERIFY and SYSTEM_CHAIN read
     * neither.
     */
    enum class VerifyType {
        /**
         * 不校验，相关字段无效
         */
        NO_VERIFY,

        /**
         * 使用系统信任链校验，相关字段无效
         */
        SYSTEM_CHAIN,

        /**
         * 使用自定义信任链校验。
         * 相关字段：[HostConfig.customCertChain]
         */
        CUSTOM_CHAIN,

        /**
         * 使用服务器证书的公钥哈希值（Public Key Hash）校验。
         * 相关字段：[HostConfig.certHashSet]
         * @see HostConfig.certHashSet
         */
        CERTIFICATE_PIN,

        /**
         * 使用服务器证书的SHA256哈希值（整个证书的哈希值，不是公钥哈希）校验。
         * 相关字段：[HostConfig.certHashSet]
         * @see HostConfig.certHashSet
         */
        CERTIFICATE_FINGERPRINT;
    }

    /**
     * 具体域名的相关配置。
     *
     * @see ServiceConfig
     * @param verifyType 校验方式，见[VerifyType]。构建器默认为[VerifyType.NO_VERIFY]
     * @param sslType SSL类型，见[SSLType]。构建器默认为[SSLType.TLS]。如果校验方式为[VerifyType.CERTIFICATE_PIN]或[VerifyType.CERTIFICATE_FINGERPRINT]，请使用相应的类型
     * @param customCertChain 自定义信任链，可以为自建根证书，可以为完整证书链。构建器默认为null。仅用于[VerifyType.CUSTOM_CHAIN]时
     * @param certHashSet 公钥哈希值集合或证书的SHA256哈希值集合。构建器默认为null。仅用于[VerifyType.CERTIFICATE_PIN]或[VerifyType.CERTIFICATE_FINGERPRINT]时
     * @param verifyHost 上述校验完成后，是否对域名进行校验，构建器默认为false
     * @param tocketParams 提供方设置项，默认为null
     */
    data class HostConfig(
        val verifyType: VerifyType, val sslType: SSLType,
        val customCertChain: List<X509Certificate>?, val certHashSet: Set<String>?,
        val verifyHost: Boolean, val tocketParams: TocketParams? = null
    ) {

        /**
         * Every setter returns this same builder, so calls chain in any order; build reads all
         * fields at once. No setter exists for tocketParams, so results carry null there until
         * changed with the data class copy.
         */
        class HostConfigBuilder {
            /**
             * 校验方式
             */
            private var verifyType: VerifyType = VerifyType.NO_VERIFY

            /**
             * 需要进行的协议
             */
            private var sslType: SSLType = SSLType.TLS

            /**
             * 自定义PKI信任链
             */
            private var customCertChain: List<X509Certificate>? = null

            /**
             * 证书指纹集合或公钥哈希集合
             */
            private var certHashSet: Set<String>? = null

            /**
             * 验证匹配域名
             */
            private var verifyHost: Boolean = false

            /**
             * 校验方式
             */
            fun verifyType(verifyType: VerifyType): HostConfigBuilder {
                this.verifyType = verifyType
                return this
            }

            /**
             * 需要进行的协议
             */
            fun sslType(sslType: SSLType): HostConfigBuilder {
                this.sslType = sslType
                return this
            }

            /**
             * 自定义PKI信任链
             */
            fun customCertChain(customCertChain: List<X509Certificate>?): HostConfigBuilder {
                // The list reference is stored as passed, not copied.
                this.customCertChain = customCertChain
                return this
            }

            /**
             * 证书指纹集合或公钥哈希集合
             */
            fun certHashSet(certHashSet: Set<String>?): HostConfigBuilder {
                this.certHashSet = certHashSet
                return this
            }

            /**
             * 验证匹配域名
             */
            fun verifyHost(verifyHost: Boolean): HostConfigBuilder {
                this.verifyHost = verifyHost
                return this
            }
            /**
             * No cross-field check runs here: for example, CERTIFICATE_PIN with certHashSet left
             * null still builds. Calling build again returns a new instance reflecting any later
             * setter calls.
             */
            fun build() = HostConfig(verifyType, sslType, customCertChain, certHashSet, verifyHost)
        }
    }

}

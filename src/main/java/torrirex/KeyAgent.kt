/*
 * Declares the contract for a key-backed signer, typed by the login parameter class it accepts.
 * Parameters arrive through setKeyParams, while the other members export a certificate, sign raw
 * data or a precomputed hash, and reset the key's state. Members marked deprecated, including the
 * nested start/finish listener, are kept for OneConnect and, per their own notes, are not used by
 * the sdk.
 */
package torrirex

import com.zentafen.nsagsdk.KeyLoginParams
import com.zentafen.nsagsdk.exception.NsagException
import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

/**
 * 介结了共用部分和 OneConnect 需要的部分
 */
interface KeyAgent<LP : KeyLoginParams> {
    /**
     * 登录
     */
    fun setKeyParams(keyParams: LP)

    /**
     * 退出登录
     */
    @Deprecated("这是之前给 OneConnect 用的，sdk 用不到此接口")
    @Throws(NsagException::class)
    fun logout()

    /**
     * 导出证书，sdk 用此接口
     */
    fun exportCert2(certType: Int = 0): X509Certificate

    /**
     * 导入证书，这是之前给 OneConnect 用的，sdk 用不到此接口
     */
    @Deprecated("这是之前给 OneConnect 用的，sdk 用不到此接口")
    @Throws(
        IOException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        CertificateException::class
    )
    fun loadCert(certPath: String)

    /**
     * 直接对数据签名，sdk 用此接口
     */
    fun signData2(data: ByteArray): ByteArray

    /**
     * 对数据的 HASH 签名
     */
    fun signHash(hash: ByteArray): ByteArray

    /**
     * 是之前给 OneConnect 用的，sdk 用不到此接口
     */
    @Deprecated("这是之前给 OneConnect 用的，sdk 用不到此接口")
    fun getListener(): Listener?

    /**
     * 重置 Key 的状态
     */
    fun reset()

    /**
     * 表示 Key 的操作流程情况的监听器
     */
    @Deprecated("这是之前给 OneConnect 用的，sdk 用不到此接口")
    interface Listener {
        /**
         * 当开始签名时候的回调
         */
        fun onStart()

        /**
         * 当签名完成时候的回调
         */
        fun onFinish()
    }
}

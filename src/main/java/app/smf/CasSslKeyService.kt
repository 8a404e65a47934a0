/*
 * Adapts the functions held in SslKeyParams to KeyAgent for signing a ready-made hash, mirroring
 * CasSignKeyService. After setKeyParams, exportCert2 returns the certificate, and signHash signs
 * the given bytes with the algorithm CertificateTools.noneSignatureAlgorithm picks for that
 * certificate. Errors are logged and rethrown as AUTH_CAS_SSL NsagException, and message signing
 * is refused with AUTH_SIGN_NOT_SUPPORT.
 */
package app.smf

import com.zentafen.nsagsdk.exception.NsagException
import com.zentafen.nsagsdk.exception.ThrowErrorAction
import torrirex.CertificateTools
import torrirex.SdkErrorCodes
import torrirex.KeyAgent
import torrirex.SdkLogger
import torrirex.MemberMarker
import torrirex.SslKeyParams
import torrirex.appendMessage
import java.security.cert.X509Certificate

class CasSslKeyService @MemberMarker constructor() : KeyAgent<SslKeyParams> {

    /**
     * Unset until setKeyParams; an earlier call fails inside the try of exportCert2 or signHash
     * and becomes an AUTH_CAS_SSL NsagException.
     */
    private lateinit var keyParams: SslKeyParams

    override fun setKeyParams(keyParams: SslKeyParams) {
        this.keyParams = keyParams
    }

    /**
     * certType has no effect on the result; the cause is logged, then the wrapping exception,
     * before the throw.
     */
    override fun exportCert2(certType: Int): X509Certificate = try {
        keyParams.func.certExporter()
    } catch (e: Throwable) {
        SdkLogger.e(e, "CasSslKeyService", msg = { appendMessage(e, StringBuilder("exportCert error: ")) })
        throw NsagException(SdkErrorCodes.AUTH_CAS_SSL.code, SdkErrorCodes.AUTH_CAS_SSL.info, null, e).also {
            SdkLogger.e(it, "NsagException", msg = ThrowErrorAction(SdkErrorCodes.AUTH_CAS_SSL))
        }
    }

    /**
     * Always throws; in this class only signHash produces a signature.
     */
    override fun signData2(data: ByteArray): ByteArray =
        throw NsagException(
            SdkErrorCodes.AUTH_SIGN_NOT_SUPPORT.code,
            SdkErrorCodes.AUTH_SIGN_NOT_SUPPORT.info,
            null,
            null
        ).also {
            SdkLogger.e(it, "NsagException", msg = ThrowErrorAction(SdkErrorCodes.AUTH_SIGN_NOT_SUPPORT))
        }

    override fun signHash(hash: ByteArray): ByteArray {
        // Fetched outside the try so a certificate failure is not wrapped again; the hash bytes go
        // straight to keyParams.func.signData.
        val certificate = exportCert2()
        return try {
            keyParams.func.signData(hash, CertificateTools.noneSignatureAlgorithm(certificate))
        } catch (e: Throwable) {
            SdkLogger.e(e, "CasSslKeyService", msg = { appendMessage(e, StringBuilder("p1Sign error: ")) })
            throw NsagException(SdkErrorCodes.AUTH_CAS_SSL.code, SdkErrorCodes.AUTH_CAS_SSL.info, null, e).also {
                SdkLogger.e(it, "NsagException", msg = ThrowErrorAction(SdkErrorCodes.AUTH_CAS_SSL))
            }
        }
    }

    @Deprecated("这是之前给 SampleClient 用的，sdk 用不到此接口")
    /**
     * @deprecated 这是之前给 SampleClient 用的，sdk 用不到此接口
     */
    override fun logout() {
        // no implementation
    }

    @Deprecated("这是之前给 SampleClient 用的，sdk 用不到此接口")
    /**
     * @deprecated 这是之前给 SampleClient 用的，sdk 用不到此接口
     */
    override fun loadCert(newPin: String) {
        // Throws UnsupportedOperationException, not NsagException, so NsagException handlers miss
        // it.
        throw UnsupportedOperationException("暂不支持")
    }

    @Deprecated("这是之前给 SampleClient 用的，sdk 用不到此接口")
    /**
     * @deprecated 这是之前给 SampleClient 用的，sdk 用不到此接口
     */
    override fun getListener(): KeyAgent.Listener? {
        return null
    }

    override fun reset() {
        // no implementation
    }
}

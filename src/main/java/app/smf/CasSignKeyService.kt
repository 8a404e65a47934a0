/*
 * Adapts the functions held in SignKeyParams to KeyAgent for message signing. setKeyParams must
 * run first. After that, exportCert2 fetches the certificate, and signData2 uses it to choose the
 * algorithm and then signs. Failures are logged and rethrown as AUTH_CAS_SIGN NsagException, and
 * raw-hash signing is refused with AUTH_SIGN_NOT_SUPPORT.
 */
package app.smf

import com.zentafen.nsagsdk.exception.NsagException
import com.zentafen.nsagsdk.exception.ThrowErrorAction
import torrirex.CertificateTools
import torrirex.SdkErrorCodes
import torrirex.KeyAgent
import torrirex.SdkLogger
import torrirex.MemberMarker
import torrirex.SignKeyParams
import torrirex.appendMessage
import java.security.cert.X509Certificate

class CasSignKeyService @MemberMarker constructor() : KeyAgent<SignKeyParams> {

    /**
     * Set only by setKeyParams; reading it earlier throws UninitializedPropertyAccessException
     * inside the try blocks below, so it surfaces as an AUTH_CAS_SIGN NsagException.
     */
    private lateinit var keyParams: SignKeyParams

    /**
     * The certificate comes from keyParams whatever certType is; the original error is logged,
     * then the wrapping NsagException, which keeps it as cause.
     */
    override fun exportCert2(certType: Int): X509Certificate = try {
        keyParams.func.exportSignCert()
    } catch (e: Throwable) {
        SdkLogger.e(e, "CasSignKeyService", msg = { appendMessage(e, StringBuilder("exportCert error: ")) })
        throw NsagException(SdkErrorCodes.AUTH_CAS_SIGN.code, SdkErrorCodes.AUTH_CAS_SIGN.info, null, e).also {
            SdkLogger.e(it, "NsagException", msg = ThrowErrorAction(SdkErrorCodes.AUTH_CAS_SIGN))
        }
    }

    override fun signData2(data: ByteArray): ByteArray {
        // Fetched outside the try, so a certificate failure arrives already as an AUTH_CAS_SIGN
        // NsagException and is not wrapped twice.
        val certificate = exportCert2()
        return try {
            keyParams.func.signMessage(data, CertificateTools.signatureAlgorithm(certificate))
        } catch (e: Throwable) {
            SdkLogger.e(e, "CasSignKeyService", msg = { appendMessage(e, StringBuilder("p7Sign error: ")) })
            throw NsagException(SdkErrorCodes.AUTH_CAS_SIGN.code, SdkErrorCodes.AUTH_CAS_SIGN.info, null, e).also {
                SdkLogger.e(it, "NsagException", msg = ThrowErrorAction(SdkErrorCodes.AUTH_CAS_SIGN))
            }
        }
    }

    /**
     * Always throws; in this class only signData2 signs, the reverse of the split in
     * CasSslKeyService.
     */
    override fun signHash(hash: ByteArray): ByteArray =
        throw NsagException(
            SdkErrorCodes.AUTH_SIGN_NOT_SUPPORT.code,
            SdkErrorCodes.AUTH_SIGN_NOT_SUPPORT.info,
            null,
            null
        ).also { SdkLogger.e(it, "NsagException", msg = ThrowErrorAction(SdkErrorCodes.AUTH_SIGN_NOT_SUPPORT)) }

    override fun setKeyParams(keyParams: SignKeyParams) {
        this.keyParams = keyParams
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
        // Throws UnsupportedOperationException rather than NsagException, so handlers that catch
        // only NsagException will not catch it.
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

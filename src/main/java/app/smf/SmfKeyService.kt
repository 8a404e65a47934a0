/*
 * Wraps a certificate-manager client behind the KeyAgent interface to verify a PIN, sign data,
 * export certificates, change the PIN and revoke or extend the certificate. setKeyParams must run
 * first: it stores the client and the parameters holding the user PIN, and every other operation
 * reads them. Each signing or management call first runs logout, which verifies the stored PIN,
 * and then checks the response code, raising an SDK error on failure. The client and the
 * CertOperations listener are each built lazily and cached after first use.
 */
package app.smf

import android.util.Base64

import com.zentafen.nsagsdk.NsagModule
import com.zentafen.nsagsdk.exception.throwError
import com.zentafen.smf.api.certmgr.CertMgrClient
import com.zentafen.smf.constant.CertOption
import com.zentafen.smf.constant.CertType
import com.zentafen.smf.constant.DigestType
import com.zentafen.smf.constant.SignFlag
import com.zentafen.smf.model.config.cert.CertMgrConfig
import com.zentafen.smf.model.response.cert.CertMgrResponse

import torrirex.CertificateTools
import torrirex.SdkErrorCodes.AUTH_CERT_NO_PIN
import torrirex.SdkErrorCodes.AUTH_SMF_CERT
import torrirex.SdkErrorCodes.AUTH_SMF_DELAY
import torrirex.SdkErrorCodes.AUTH_SMF_PIN
import torrirex.SdkErrorCodes.AUTH_SMF_REVOKE
import torrirex.SdkErrorCodes.AUTH_SMF_SET_PIN
import torrirex.SdkErrorCodes.AUTH_SMF_SIGN
import torrirex.KeyAgent
import torrirex.SdkLogger
import torrirex.MemberMarker
import torrirex.MeExternal
import torrirex.SmfLoginParams

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

import xyz.liut.logcat.LogLevel

@MeExternal(module = NsagModule.SMF)
class SmfKeyService @MemberMarker constructor() : KeyAgent<SmfLoginParams> {
    var certMgrClient: CertMgrClient? = null

    /**
     * Read by logout, loadCert and CertOperations; using any of them before setKeyParams throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var keyParams: SmfLoginParams

    /**
     * Resolved on the first requireClient call and cached, so a client assigned to certMgrClient
     * after that call is not picked up.
     */
    private val clientLazy = lazy {
        certMgrClient ?: throw IllegalArgumentException("请先初始化")
    }

    private val operationsLazy = lazy {
        CertOperations()
    }

    @Deprecated("这是之前给 OneConnect 用的，sdk 用不到此接口")
    override fun getListener(): KeyAgent.Listener {
        return operations
    }

    /**
     * Only logs; no client or parameter state is cleared.
     */
    override fun reset() {
        SdkLogger.printer.println(LogLevel.DEBUG, "SmfKeyService", "release", null)
    }

    // Verifies the stored user PIN; throwError raises the given error when the condition is false
    @Deprecated("这是之前给 OneConnect 用的，sdk 用不到此接口")
    override fun logout() {
        // A null stored PIN fails here with AUTH_CERT_NO_PIN before the client is touched.
        throwError(AUTH_CERT_NO_PIN, keyParams.userPin != null)
        val response = requireClient().verifyPin(keyParams.userPin)
        // checkResponse returns true on error, so its negation is the pass condition; the message
        // reads like "msg(5)".
        throwError(AUTH_SMF_PIN, !checkResponse(response, "verifyPin"), "${response.msg}(${response.code})")
        SdkLogger.printer.println(LogLevel.INFO, "SmfKeyService", "verifyPin succeed", null)
    }

    /**
     * Verifies the PIN, sends the hash Base64-encoded to signData and returns the decoded raw
     * signature; a null response or nonzero code throws RuntimeException with the response
     * message.
     */
    override fun signHash(hash: ByteArray): ByteArray {
        logout()
        val base64Data = org.bouncycastle.util.encoders.Base64.encode(hash)
        val resp = requireClient().signData(String(base64Data, Charsets.UTF_8))
        if (resp == null || resp.code != 0) {
            throw RuntimeException(resp?.msg)
        }
        return org.bouncycastle.util.encoders.Base64.decode(resp.signedMsg)
    }

    /**
     * The client is stored before the parameters, so requireClient can resolve it on first use.
     */
    override fun setKeyParams(p: SmfLoginParams) {
        certMgrClient = p.certMgrClient
        keyParams = p
        SdkLogger.printer.println(LogLevel.DEBUG, "SmfKeyService", "init...", null)
    }

    @Deprecated("这是之前给 OneConnect 用的，sdk 用不到此接口")
    override fun loadCert(newPin: String) {
        logout()
        // The current stored PIN is the old PIN; it was verified just above by logout.
        val ret = requireClient().changePin(keyParams.userPin, newPin)
        SdkLogger.printer.println(LogLevel.INFO, "SmfKeyService", "ret = $ret", null)
        throwError(AUTH_SMF_SET_PIN, ret.code == 0, ret.msg)
        // Updated only after a zero return code, so later logout calls verify the new PIN.
        keyParams.userPin = newPin
    }

    /**
     * Returns true when the code is nonzero; for example, code 0 yields false and logs only the
     * code.
     */
    fun checkResponse(response: CertMgrResponse, type: String): Boolean {
        val error = response.code != 0
        SdkLogger.printer.println(LogLevel.INFO, "SmfKeyService", "$type response.getCode() -----> ${response.code}", null)
        if (error) {
            SdkLogger.printer.println(LogLevel.ERROR, "SmfKeyService", "$type response.getMsg() -----> ${response.msg}", null)
            SdkLogger.printer.println(LogLevel.ERROR, "SmfKeyService", "$type response.getDetailMsg() -----> ${response.detailMsg}", null)
        }
        return error
    }

    /**
     * certType 0 selects the signing certificate; any other value selects the encryption
     * certificate.
     */
    override fun exportCert2(certType: Int): X509Certificate {
        SdkLogger.printer.println(LogLevel.DEBUG, "SmfKeyService", "exportCert.certType = $certType", null)
        val cert: String?
        if (certType == 0) {
            cert = requireClient().exportCertByCertType(CertType.SIGN).signCert
        } else {
            cert = requireClient().exportCertByCertType(CertType.ENC).encCert
        }
        // A null or empty certificate string fails here, before Base64 decoding.
        throwError(AUTH_SMF_CERT, !cert.isNullOrEmpty())
        val certificate = Base64.decode(cert, Base64.NO_WRAP)
        val factory = CertificateFactory.getInstance("X.509")
        val stream: InputStream = ByteArrayInputStream(certificate)
        val x509 = factory.generateCertificate(stream) as X509Certificate
        stream.close()
        return x509.also {
            SdkLogger.printer.println(LogLevel.DEBUG, "SmfKeyService", "exportCert ${it.subjectDN}/${it.issuerDN}", null)
        }
    }

    override fun signData2(data: ByteArray): ByteArray {
        SdkLogger.printer.println(LogLevel.DEBUG, "SmfKeyService", "p7Sign, data.size = ${data.size}", null)
        logout()

        // The exported certificate's key type picks the digest: SM3 for an SM2 key, SHA1
        // otherwise.
        val cert = exportCert2()
        val digestType =
            if (CertificateTools.isSM2(cert)) DigestType.DIGEST_TYPE_SM3
            else DigestType.DIGEST_TYPE_SHA1
        return let {
            // The result is an attached signature carrying both the data and the certificate, as
            // set by ATTACH_DATA_AND_CERT.
            val resp = requireClient().signMessage(
                String(Base64.encode(data, Base64.NO_WRAP), Charsets.UTF_8),
                digestType,
                SignFlag.ATTACH_DATA_AND_CERT
            )
            // Passes only when the code is 0 and signedMsg is non-null, which the !! below relies
            // on.
            throwError(
                AUTH_SMF_SIGN,
                !checkResponse(
                    resp,
                    "signMessage"
                ) && resp.signedMsg != null,
                "${resp.msg}(${resp.code})"
            )
            SdkLogger.printer.println(LogLevel.DEBUG, "SmfKeyService", "p7Sign, signedMsg.size = ${resp.signedMsg?.size}", null)

            return@let Base64.decode(resp.signedMsg!!, Base64.NO_WRAP)
        }
    }

    private val operations: CertOperations
        get() {
            return operationsLazy.value
        }

    private fun requireClient() = clientLazy.value

    /**
     * Inner class so it reads the outer keyParams and client; each callback verifies the PIN
     * before the certificate operation.
     */
    inner class CertOperations : KeyAgent.Listener {
        override fun onStart() {
            logout()

            // Revocation passes the user PIN in the config; the delay request below sets none.
            val config = CertMgrConfig(CertOption.CERTMGR_CERT_REVOKE)
            config.pin = keyParams.userPin
            val response = requireClient().certMgr(config)
            throwError(AUTH_SMF_REVOKE, response.code == 0, "${response.msg} ${response.code}")
            SdkLogger.printer.println(LogLevel.INFO, "SmfKeyService", "证书已吊销", null)
        }

        override fun onFinish() {
            logout()
            val config = CertMgrConfig(CertOption.CERTMGR_CERT_DELAY)
            val response = requireClient().certMgr(config)
            throwError(AUTH_SMF_DELAY, response.code == 0, "${response.msg} ${response.code}")
            SdkLogger.printer.println(LogLevel.INFO, "SmfKeyService", "证书已延期", null)
        }
    }
}

/*
 * Signs data through a PKI library using a key held in a device container, and exposes the
 * matching certificate. setKeyParams must run first: it initialises and logs into the PKI service,
 * and fills the shared Common device, application, container and PIN fields, picking defaults when
 * they are null. It then exports and caches the certificate. signData2 and signHash each verify
 * the PIN, send a JSON request built from Common, and return the Base64-decoded signature. reset
 * logs out and uninitialises the library, and failures there are ignored.
 */
package torrirex

import org.bouncycastle.util.encoders.Base64
import android.app.Application
import android.text.TextUtils
import com.zentafen.nsagsdk.NsagModule
import com.zentafen.nsagsdk.exception.throwError
import java.security.cert.X509Certificate
import koal.pkilib.api.Common
import koal.pkilib.api.PkiApi
import koal.pkilib.api.response
import org.json.JSONObject
import xyz.liut.logcat.LogLevel

@MeExternal(module = NsagModule.PKI)
class PkiKeyService(
    private val context: Application
) : KeyAgent<PkiLoginParams> {
    /**
     * Set only by setKeyParams; logout reads its userPin, so any sign call made before
     * setKeyParams throws because the lateinit field is uninitialised.
     */
    private lateinit var keyParams: PkiLoginParams
    /**
     * Cached by the last step of setKeyParams; signData2 and exportCert2 read it without checking,
     * so setKeyParams must have finished without error first.
     */
    private lateinit var x509Cert: X509Certificate

    @Synchronized
    override fun signData2(data: ByteArray): ByteArray {
        // Runs a PIN verification before every signature rather than a logout, so a wrong or
        // missing PIN aborts the signature with an error.
        logout()

        val base64OriginData = String(Base64.encode(data))
        // The digest type follows the certificate's algorithm: an SM2 certificate sends "3" and
        // any other sends "2".
        val mdType = if (CertificateTools.isSM2(x509Cert)) "3" else "2"
        val jsonParam =
            """
            {
                "devID": "${Common.devId}",
                "appName": "${Common.appId}",
                "conName": "${Common.conId}",
                "srcData": "$base64OriginData",
                "attachData": "1",
                "mdType": "$mdType"
            }
        """.trimIndent()
        // The sign call uses the device, application and container left in Common by setKeyParams,
        // plus the Base64 source data with attachData "1".
        val r = PkiApi.getInstance().getSignxService().signMessage(jsonParam) as response
        if (!r.isSuccess || r.jsonBody == null) {
            SdkErrorCodes.AUTH_PKI_SIGN.throwError("p7 签名出错 code: ${r.errCode}")
        }
        // A response that reports success but lacks the signData key, or holds invalid JSON, is
        // logged and turned into an AUTH_PKI_SIGN error.
        val signData = try {
            JSONObject(r.jsonBody).getString("signData")
        } catch (e: Exception) {
            SdkLogger.logger.println(LogLevel.ERROR, null, "PkiKeyService.p7Sign 签名失败: ${r.jsonBody}", null)
            SdkErrorCodes.AUTH_PKI_SIGN.throwError("p7 签名出错 code: ${r.errCode}", e)
        }
        SdkLogger.logger.println(LogLevel.DEBUG, null, "PkiKeyService.p7Sign 签名成功: $signData", null)
        // The service returns the signature as Base64, so the caller gets raw bytes back.
        return Base64.decode(signData)
    }

    /**
     * Unlike signData2, this method is not synchronized, and it always sends type "2" whatever the
     * certificate's algorithm.
     */
    override fun signHash(hash: ByteArray): ByteArray {
        logout()

        val base64OriginData = String(Base64.encode(hash))
        // isBase64SrcData tells the service that srcData is already Base64, so the hash bytes
        // arrive unchanged.
        val jsonParam =
            """
            {
                "devID": "${Common.devId}",
                "appName": "${Common.appId}",
                "conName": "${Common.conId}",
                "srcData": "$base64OriginData",
                "isBase64SrcData": "1",
                "type": "2"
            }
        """.trimIndent()
        val r = PkiApi.getInstance().getSignxService().signData(jsonParam) as response
        if (!r.isSuccess || r.jsonBody == null) {
            SdkErrorCodes.AUTH_PKI_SIGN.throwError("p1 签名出错 code: ${r.errCode}")
        }

        val signData = try {
            // The signature comes back under a different key, b64signData, from the one used by
            // signMessage.
            JSONObject(r.jsonBody).getString("b64signData")
        } catch (e: Exception) {
            SdkLogger.logger.println(LogLevel.ERROR, null, "PkiKeyService.p1Sign 签名失败: ${r.jsonBody}", null)
            SdkErrorCodes.AUTH_PKI_SIGN.throwError("p1签名出错 code: ${r.errCode}", e)
        }
        SdkLogger.logger.println(LogLevel.DEBUG, null, "PkiKeyService.p1Sign 签名成功: $signData", null)
        return Base64.decode(signData)
    }

    /**
     * The order matters: the library is initialised and logged in first, then Common is filled,
     * then the certificate is exported. A throw at any step leaves the Common fields set so far
     * and keeps the previous x509Cert.
     */
    override fun setKeyParams(keyParams: PkiLoginParams) = synchronized(this) {
        this.keyParams = keyParams
        initialize2()

        SdkLogger.logger.println(LogLevel.DEBUG, null, "PkiKeyService.KeyParams $keyParams", null)

        Common.devId = keyParams.devName
        Common.appId = keyParams.applicationName
        Common.conId = keyParams.containerName
        Common.pin = keyParams.userPin

        // With no device name given, the first device listed is used; an empty list, a failed call
        // or malformed JSON all throw AUTH_PKI_INIT.
        if (Common.devId == null) {
            if (PkiApi.getInstance().getDeviceService() == null) {
                SdkErrorCodes.AUTH_PKI_INIT.throwError("枚举设备出错0")
            }
            val resp = PkiApi.getInstance().getDeviceService().devices as response
            if (!resp.isSuccess || TextUtils.isEmpty(resp.jsonBody)) {
                SdkErrorCodes.AUTH_PKI_INIT.throwError("枚举设备出错 code: ${resp.errCode}")
            }

            try {
                val js = JSONObject(resp.jsonBody).getJSONArray("devices")
                if (js.length() == 0) {
                    SdkErrorCodes.AUTH_PKI_INIT.throwError("未发现设备")
                }
                Common.devId = js.getJSONObject(0).getString("devID")
                SdkLogger.logger.println(LogLevel.DEBUG, null, "PkiKeyService.devices devId=${Common.devId}", null)
            } catch (e: Exception) {
                SdkErrorCodes.AUTH_PKI_INIT.throwError("devices ${e.message} code: ${resp.errCode}", e)
            }
        }

        // Same fallback as for the device: the first listed application name becomes Common.appId.
        if (Common.appId == null) {
            val resp = PkiApi.getInstance().getDeviceService().appList as response
            if (!resp.isSuccess || TextUtils.isEmpty(resp.jsonBody)) {
                SdkErrorCodes.AUTH_PKI_INIT.throwError("枚举应用出错 code: ${resp.errCode}")
            }

            try {
                val js = JSONObject(resp.jsonBody).getJSONArray("apps")
                if (js.length() == 0) {
                    SdkErrorCodes.AUTH_PKI_INIT.throwError("未发现应用")
                }
                Common.appId = js.getString(0)
                SdkLogger.logger.println(LogLevel.DEBUG, null, "PkiKeyService.apps app0=${Common.appId}", null)
            } catch (e: Exception) {
                SdkErrorCodes.AUTH_PKI_INIT.throwError("apps ${e.message} code: ${resp.errCode}", e)
            }
        }

        // The container fallback runs only when containerName is null, so an explicit name is
        // never replaced even if it matches the skipped name.
        if (Common.conId == null) {
            val resp = PkiApi.getInstance().getDeviceService().containers as response
            if (!resp.isSuccess || TextUtils.isEmpty(resp.jsonBody)) {
                SdkErrorCodes.AUTH_PKI_INIT.throwError("枚举容器出错 code: ${resp.errCode}")
            }

            try {
                val js = JSONObject(resp.jsonBody).getJSONArray("containers")
                if (js.length() == 0) {
                    SdkErrorCodes.AUTH_PKI_INIT.throwError("未发现容器")
                }
                // 取第一个不是 QuantumContainer 的容器，否则取最后一个
                for (i in 0 until js.length()) {
                    Common.conId = js.getString(i)
                    if ("QuantumContainer" != Common.conId) {
                        break
                    }
                }
                SdkLogger.logger.println(LogLevel.DEBUG, null, "PkiKeyService.containers con=${Common.conId}", null)
            } catch (e: Exception) {
                SdkErrorCodes.AUTH_PKI_INIT.throwError("containers ${e.message} code: ${resp.errCode}", e)
            }
        }

        // Exports the certificate for the device, application and container now held in Common.
        val resp = PkiApi.getInstance().getDeviceService().exportCert(1) as response
        if (!resp.isSuccess) {
            SdkErrorCodes.AUTH_PKI_CERT.throwError("导出证书出错 code: ${resp.errCode}")
        }

        SdkLogger.logger.println(LogLevel.DEBUG, null, "PkiKeyService.cert export cert success", null)
        try {
            val certJsonObj = JSONObject(resp.jsonBody)
            // The cert field is Base64 DER; a missing field or a decode failure throws
            // AUTH_PKI_CERT and leaves x509Cert unchanged.
            val certBytes = Base64.decode(certJsonObj.getString("cert"))
            x509Cert = CertificateTools.decodeCertificate(certBytes)

            SdkLogger.logger.println(LogLevel.DEBUG, null, "PkiKeyService.x509Cert.subjectDN : ${x509Cert.subjectDN}", null)
            SdkLogger.logger.println(LogLevel.DEBUG, null, "PkiKeyService.x509Cert.issuerDN : ${x509Cert.issuerDN}", null)
        } catch (e: Exception) {
            SdkLogger.logger.println(LogLevel.ERROR, null, "PkiKeyService.x509Cert export field: ${resp.jsonBody}", null)
            SdkErrorCodes.AUTH_PKI_CERT.throwError(e.message, e)
        }
    }

    @Deprecated("这是之前给 OneConnect 用的，sdk 用不到此接口")
    override fun getListener(): KeyAgent.Listener? {
        SdkLogger.logger.println(LogLevel.INFO, null, "PkiKeyService.manager", null)
        return null
    }

    @Deprecated("这是之前给 OneConnect 用的，sdk 用不到此接口")
    override fun loadCert(newPin: String) {
        throw UnsupportedOperationException("暂不支持")
    }

    // 校验 PIN
    @Deprecated("这是之前给 OneConnect 用的，sdk 用不到此接口")
    override fun logout() {
        // A null PIN throws AUTH_CERT_NO_PIN before the library is called.
        keyParams.userPin ?: SdkErrorCodes.AUTH_CERT_NO_PIN.throwError()

        // The PIN is copied into Common on each check, so a keyParams object replaced since
        // setKeyParams still supplies its PIN here.
        Common.pin = keyParams.userPin

        val resp = PkiApi.getInstance().deviceService.verifyPIN()
        if (resp.isSuccess) {
            SdkLogger.logger.println(LogLevel.DEBUG, null, "PkiKeyService.devices PIN 校验成功", null)
            return
        }

        // On failure, the remaining retry count is read from the response body if it is non-blank.
        // It becomes the error message, and is null when there is no body.
        val c = (resp as response).jsonBody?.takeIf { it.isNotBlank() }?.let {
            JSONObject(resp.jsonBody).optString("pulRetryCount")
        }
        SdkLogger.logger.println(
            LogLevel.ERROR,
            "PkiKeyService",
            "PIN 验证出错 code: ${resp.errCode}: ${resp.jsonBody}",
            null
        )
        SdkErrorCodes.AUTH_PKI_PIN.throwError(c)
    }

    /**
     * Each step runs in runCatching, so a failing Logout does not stop Uninit and reset never
     * throws from these calls.
     */
    override fun reset() {
        SdkLogger.logger.println(LogLevel.INFO, null, "PkiKeyService.release begin", null)
        runCatching {
            PkiApi.getInstance().Logout()
        }
        runCatching {
            PkiApi.getInstance().Uninit()
        }
        SdkLogger.logger.println(LogLevel.INFO, null, "PkiKeyService.release finish", null)
    }

    /**
     * certType is not consulted; every call returns the certificate cached by setKeyParams.
     */
    override fun exportCert2(certType: Int): X509Certificate {
        SdkLogger.logger.println(LogLevel.INFO, null, "PkiKeyService.exportCert ${x509Cert.subjectDN}", null)
        return x509Cert
    }

    /**
     * Must run before any device-service call. The library is initialised with the context and its
     * PKI directory, and then logged in with fixed service credentials. Either failure throws
     * AUTH_PKI_INIT.
     */
    private fun initialize2() {
        PkiInitializer.prepare(context)

        val b = PkiApi.getInstance().initialize(context, PathProvider.getPkiDir(context))
        if (!b) {
            SdkErrorCodes.AUTH_PKI_INIT.throwError()
        } else {
            SdkLogger.logger.println(LogLevel.DEBUG, null, "PkiKeyService.init 初始化成功", null)
        }

        val isLogin = PkiApi.getInstance().Login("PKIService_NSAG_SDK", "1111-2222-3333-4444", "1234567890")
        if (!isLogin) {
            SdkErrorCodes.AUTH_PKI_INIT.throwError("登录出错")
        } else {
            SdkLogger.logger.println(LogLevel.DEBUG, null, "PkiKeyService.Login 登录 pki 服务成功", null)
        }
    }

}

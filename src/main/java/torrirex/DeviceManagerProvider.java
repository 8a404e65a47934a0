/*
 * Adapts the SMF CertMgrClient to DeviceManager as one shared instance. The client last given to
 * setCertMgrClient serves each call, and while it is null those calls return the refusal result.
 * Client responses become ApiResult through result, which copies the code and message and attaches
 * the value only on success. Signing checks the PIN first. importCert, deleteCert and activeDevice
 * are always refused.
 */
package torrirex;

import com.zentafen.smf.api.certmgr.CertMgrClient;
import com.zentafen.smf.constant.CertType;
import com.zentafen.smf.constant.DigestType;
import com.zentafen.smf.constant.SignFlag;
import com.zentafen.smf.model.response.BaseResponse;
import com.zentafen.smf.model.response.cert.CertMgrResponse;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/**
 * The device side of the SMF certificate manager that SmfCertHelper hands out: the device's key
 * container, through the CertMgrClient that its last init made; its certificate is listed as on the
 * "smf" device. What the container cannot do (certificates sent as text, deleting, activating a
 * device) is refused.
 */
public class DeviceManagerProvider implements DeviceManager {
    private static final DeviceManagerProvider INSTANCE = new DeviceManagerProvider();

    /**
     * Null until setCertMgrClient is called; each method that uses the client checks it for null
     * first.
     */
    private CertMgrClient certMgrClient;

    private DeviceManagerProvider() {
    }

    public static DeviceManagerProvider getInstance() {
        return INSTANCE;
    }

    public void setCertMgrClient(CertMgrClient certMgrClient) {
        this.certMgrClient = certMgrClient;
    }

    /**
     * The response code becomes the result code as text and the message passes through. value is
     * attached only when the response reports success, so a failed call carries a null result
     * object.
     */
    private static ApiResult<String> result(BaseResponse response, String value) {
        ApiResult<String> result = new ApiResult<>(String.valueOf(response.getCode()), response.getMsg());
        if (response.isSuccessful()) {
            result.setResultObj(value);
        }
        return result;
    }

    /**
     * Generic so it can stand in for any ApiResult type, including the list result of getCertList;
     * code -1 marks the refusal.
     */
    private static <T> ApiResult<T> refused() {
        return new ApiResult<>("-1", "证书管理不支持该操作");
    }

    @Override
    public ApiResult<List<CertInfo>> getCertList() {
        if (certMgrClient == null) return refused();
        // Only the signing certificate is exported, so the list holds at most one entry; a failed
        // export still yields code 0 with an empty list.
        CertMgrResponse cert = certMgrClient.exportCertByCertType(CertType.SIGN);
        List<CertInfo> list = new ArrayList<>();
        if (cert.isSuccessful()) {
            CertInfo info = new CertInfo();
            // The client's context bytes, decoded with the platform charset, serve as the
            // container name.
            info.setContainerName(certMgrClient.getCtx() == null ? null : new String(certMgrClient.getCtx()));
            info.setSignCert(true);
            info.setDevName("smf");
            info.setAppName("smf");
            try {
                // Decodes the Base64 certificate and parses it as X.509 to fill in the serial,
                // subject, issuer and validity dates; a parse failure returns code -1 with the
                // exception message instead of the list.
                X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(cert.getSignCert())));
                // The pattern gives year-month-day hour:minute:second in the default time zone,
                // with Locale.ROOT so digits do not vary by locale.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
                info.setSN(x509.getSerialNumber().toString());
                info.setSubjectName(x509.getSubjectX500Principal().getName());
                info.setIssuerName(x509.getIssuerX500Principal().getName());
                info.setActionDate(format.format(x509.getNotBefore()));
                info.setValidDate(format.format(x509.getNotAfter()));
            } catch (CertificateException e) {
                return new ApiResult<>("-1", e.getMessage());
            }
            list.add(info);
        }
        // The null message and code 0 are returned whether or not a certificate was found.
        ApiResult<List<CertInfo>> result = new ApiResult<>("0", null);
        result.setResultObj(list);
        return result;
    }

    @Override
    public ApiResult<String> verifyPin(String pin) {
        if (certMgrClient == null) return refused();
        return result(certMgrClient.verifyPin(pin), null);
    }

    @Override
    public ApiResult<String> changePin(String oldPin, String newPin) {
        if (certMgrClient == null) return refused();
        return result(certMgrClient.changePin(oldPin, newPin), null);
    }

    @Override
    public ApiResult<String> importP12(String path, String password) {
        if (certMgrClient == null) return refused();
        return result(certMgrClient.importP12(path, password), null);
    }

    @Override
    public ApiResult<String> importCert(String certBase64, String password, String subjectId) {
        return refused();
    }

    @Override
    public ApiResult<String> deleteCert(String containerName, String pin) {
        return refused();
    }

    /**
     * Signs the data (its UTF-8 text) after the PIN is checked; the result is the Base64 PKCS#7
     * signed message, data and certificate attached.
     */
    @Override
    public ApiResult<String> signData(String data, String pin) {
        if (certMgrClient == null) return refused();
        // The PIN check comes first; if it fails, that response is returned and nothing is signed.
        CertMgrResponse checked = certMgrClient.verifyPin(pin);
        if (!checked.isSuccessful()) return result(checked, null);
        // The data's UTF-8 bytes are Base64-encoded before being signed with SHA-256, so "ab" is
        // sent as "YWI=".
        CertMgrResponse signed = certMgrClient.signMessage(Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8)),
                DigestType.DIGEST_TYPE_SHA256, SignFlag.ATTACH_DATA_AND_CERT);
        // The signed message bytes become text in the platform charset; a null message leaves the
        // value null even on success.
        return result(signed, signed.getSignedMsg() == null ? null : new String(signed.getSignedMsg()));
    }

    @Override
    public ApiResult<String> getSignCert() {
        if (certMgrClient == null) return refused();
        CertMgrResponse cert = certMgrClient.exportCertByCertType(CertType.SIGN);
        // The Base64 signing certificate is passed on as it is, and only when the export succeeds.
        return result(cert, cert.getSignCert());
    }

    @Override
    public ApiResult<String> activeDevice(CertInfoBean.StrJsonBean strJsonBean) {
        return refused();
    }
}

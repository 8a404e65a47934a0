package torrirex;

import java.util.List;

/**
 * The certificate device (the key store holding the user's certificates): its certificates and
 * its PIN. SmfCertHelper hands one out.
 */
public interface DeviceManager {

    ApiResult<List<CertInfo>> getCertList();

    ApiResult<String> verifyPin(String pin);

    ApiResult<String> changePin(String oldPin, String newPin);

    /** Imports a PKCS#12 certificate file protected by password. */
    ApiResult<String> importP12(String path, String password);

    /** Imports a certificate (Base64) issued online, protected by password. */
    ApiResult<String> importCert(String certBase64, String password, String subjectId);

    /** Deletes a certificate container, authorised by the PIN. */
    ApiResult<String> deleteCert(String containerName, String pin);

    /** Signs data (Base64 out) with the device's signing certificate, authorised by the PIN. */
    ApiResult<String> signData(String data, String pin);

    /** The device's signing certificate, Base64. */
    ApiResult<String> getSignCert();

    /** Opens the device described by the certificate's container data with its PIN. */
    ApiResult<String> activeDevice(CertInfoBean.StrJsonBean strJsonBean);
}

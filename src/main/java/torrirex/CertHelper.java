/*
 * Results come back as ApiResult, typed where a value is expected: Integer for certificate and
 * operation states, a CertInfo list for the server's certificates, and Void for revoking by
 * several cids. Revoke, renew (certDelay), issue and reset-PIN each come in two forms: one takes
 * an authorisation code alone, the other a cid, PIN and code.
 */
package torrirex;

import java.util.List;

/**
 * Certificate operations against the certificate service (CDS) for the signed-on user: sign-in to
 * the service, issue, renew, revoke and reset a certificate's PIN. SmfCertHelper implements it.
 */
public interface CertHelper {

    ApiResult initOnline(String key, String cdsAddress, String cdsHeader, String token, String mozi);

    ApiResult init(String key, String cdsAddress, String cdsHeader, String token, String mozi);

    ApiResult getVerifyImage(String userId);

    ApiResult cdsLoginByPwd(String cid, String pwd, String vrCode);

    ApiResult sendSms(String phoneNumber);

    ApiResult loginBySms(String cid, String smsCode);

    ApiResult<Integer> getCertState(boolean local);

    ApiResult<Integer> queryCertOperateState();

    DeviceManager getDeviceMgr();

    ApiResult certRevoke(String authCode);

    ApiResult certRevoke(String cid, String pin, String authCode);

    /**
     * This call and getServerCertList take an untyped argument, so its shape is fixed by the
     * implementation, not by this interface.
     */
    ApiResult<Void> certRevokeByCids(Object arg);

    ApiResult certRevokeByCid(String cid, String pin, String cid1);

    ApiResult certDelay(String authCode);

    ApiResult certDelay(String cid, String pin, String authCode);

    ApiResult certIssuer(String authCode);

    ApiResult certIssuer(String cid, String pin, String authCode);

    ApiResult certResetPin(String authCode);

    ApiResult certResetPin(String cid, String pin, String authCode);

    ApiResult<List<CertInfo>> getServerCertList(Object arg);

    ApiResult releaseResource();

    void setThirdAuth(boolean isThirdAuth);

    void setAuthExt(String authExt);
}

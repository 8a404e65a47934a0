/*
 * Singleton that adapts a CertMgrClient to the CertHelper interface. Each request becomes a config
 * object, and the client's response is wrapped in an ApiResult. An init overload must run first:
 * it creates the client, hands it to DeviceManagerProvider and sets isOnlineMode, which later
 * calls read to choose online configs or SimpleCertMgrConfig. Every certificate and auth call,
 * except getDeviceMgr and the two setters, first calls checkCertMgrClient and returns its failure
 * result if no client exists. authExt is shared state: sendSms and setAuthExt fill it, and later
 * simple-mode calls attach it when it is non-empty.
 */
package torrirex;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zentafen.sdk.bean.TeamConfig;
import com.zentafen.smf.api.certmgr.CertMgrClient;
import com.zentafen.smf.constant.AuthType;
import com.zentafen.smf.constant.CertMgrType;
import com.zentafen.smf.constant.CertOption;
import com.zentafen.smf.constant.CertStatus;
import com.zentafen.smf.constant.LogLevel;
import com.zentafen.smf.model.config.auth.doauth.PwdDoAuthConfig;
import com.zentafen.smf.model.config.auth.doauth.SmDoAuthConfig;
import com.zentafen.smf.model.config.auth.initauth.PwdInitAuthConfig;
import com.zentafen.smf.model.config.auth.initauth.SmInitAuthConfig;
import com.zentafen.smf.model.config.cert.CertMgrConfig;
import com.zentafen.smf.model.config.cert.OnlineCertMgrConfig;
import com.zentafen.smf.model.config.cert.SimpleCertMgrConfig;
import com.zentafen.smf.model.config.user.UserConfig;
import com.zentafen.smf.model.response.BaseResponse;
import com.zentafen.smf.model.response.ResultBuilder;
import com.zentafen.smf.model.response.cert.CertMgrResponse;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class SmfCertHelper implements CertHelper {
   private static final String TAG = "SmfCertHelperImpl";
   /**
    * Proxy over DeviceManagerProvider, built lazily by getDeviceMgr and cached once it is
    * non-null.
    */
   private DeviceManager deviceMgr;
   /**
    * Null until an init overload runs, and replaced by a new client on every init call.
    * checkCertMgrClient gates the certificate and auth calls on it.
    */
   private CertMgrClient certMgrClient;
   /**
    * Set to true by initOnline and false by init. It chooses between online configs and
    * SimpleCertMgrConfig in the auth and single-argument certificate calls.
    */
   private boolean isOnlineMode;
   /**
    * Extra auth data taken from the sendSms response or from setAuthExt. Later simple-mode calls
    * attach it only when it is non-empty.
    */
   private String authExt;
   /**
    * Written only by setThirdAuth and read only by the three-argument certResetPin. Every other
    * call takes the flag from teamConfig.
    */
   private boolean isThirdAuth = false;
   /**
    * Fetched once, when the singleton is constructed. It supplies the third-auth flag and the auth
    * type used by loginBySms.
    */
   private TeamConfig teamConfig = PkiConfig.getTeamConfig();

   /**
    * Private, so SingletonHolder.INSTANCE is the only instance.
    */
   private SmfCertHelper() {
   }

   /**
    * Holder idiom: the JVM creates INSTANCE once, when SingletonHolder is first initialized on
    * this call.
    */
   public static SmfCertHelper getInstance() {
      return SmfCertHelper.SingletonHolder.INSTANCE;
   }

   /**
    * Builds a new ApiResult on each call: code "-1" with an error message when there is no client,
    * otherwise code "0". Callers invoke it twice on failure, once to test and once to return the
    * result.
    */
   private ApiResult checkCertMgrClient() {
      ApiResult bean = new ApiResult();
      if (null == certMgrClient) {
         bean.setCode("-1");
         bean.setError("证书管理未初始化，请联系管理员");
      } else {
         bean.setCode("0");
      }

      return bean;
   }

   /**
    * Arguments are mapped by position: key becomes the user id, cdsAddress the cert server URL and
    * cdsHeader the SKS URL.
    */
   @Override
   public ApiResult initOnline(String key, String cdsAddress, String cdsHeader, String token, String mozi) {
      // The mode is set before delegating, so the init log already shows it and later calls pick
      // online configs.
      this.isOnlineMode = true;
      return this.init(key, cdsAddress, cdsHeader, token,mozi, CertMgrType.CERT_MGR_ONLINE);
   }

   /**
    * Uses the same argument mapping as initOnline but selects the simple manager and the
    * SimpleCertMgrConfig paths.
    */
   @Override
   public ApiResult init(String key, String cdsAddress, String cdsHeader, String token, String mozi) {
      this.isOnlineMode = false;
      return this.init(key, cdsAddress, cdsHeader, token,mozi, CertMgrType.CERT_MGR_SIMPLE);
   }

   /**
    * Builds a UserConfig with DEBUG logging and a timeout of 60, creates a new client of the given
    * type and calls initSmf. The client is stored and shared even when initSmf fails, so
    * checkCertMgrClient passes afterwards whatever the init result was. The result carries the
    * response code as text, or "-1" when the response is null.
    */
   private ApiResult init(String userId, String cdsUrl, String sksUrl, String extra1, String extra2 ,CertMgrType certMsgType) {
      LogUtils.d("SmfCertHelperImpl", "init: userId = " + userId + ", cdsUrl = " + cdsUrl + ", sksUrl = " + sksUrl + ", certMsgType = " + certMsgType + ", isOnlineMode = " + this.isOnlineMode);
      UserConfig config = new UserConfig(userId);
      config.setCertServerUrl(cdsUrl);
      // A null or empty SKS URL is never set on the config.
      if (!TextUtils.isEmpty(sksUrl)) {
         config.setSksServerUrl(sksUrl);
      }

      config.setLogLevel(LogLevel.DEBUG);
      config.setTimeOut(60);
      ApiResult bean = new ApiResult();
      this.certMgrClient = new CertMgrClient(certMsgType);
      BaseResponse res = this.certMgrClient.initSmf(config);
      LogUtils.d("SmfCertHelperImpl", "init: initSmf = " + res);
      DeviceManagerProvider provider = DeviceManagerProvider.getInstance();
      // Gives the provider the same client instance, which the proxy built in getDeviceMgr wraps.
      provider.setCertMgrClient(this.certMgrClient);
      if (null != res) {
         bean.setCode(String.valueOf(res.getCode()));
         bean.setError(res.getMsg());
      } else {
         bean.setCode("-1");
         bean.setError("响应结果为空");
      }

      return bean;
   }

   /**
    * Starts password auth for userId. On success, the raw auth response bytes become the result
    * object; otherwise the result holds only what ResultBuilder produced.
    */
   @Override
   public ApiResult getVerifyImage(String userId) {
      if (!this.checkCertMgrClient().isSuccess()) {
         return this.checkCertMgrClient();
      } else {
         PwdInitAuthConfig config = new PwdInitAuthConfig(userId);
         CertMgrResponse initAuth = this.certMgrClient.initAuth(config);
         ApiResult resultBean = ResultBuilder.buildResultBean(initAuth);
         if (initAuth.isSuccessful()) {
            resultBean.setResultObj(initAuth.getAuthResp());
         }

         return resultBean;
      }
   }

   /**
    * Online mode runs doAuth with the password and the verification code. Simple mode ignores
    * vrCode and runs a FASTAUTH certificate operation with cid, pwd and an empty first argument.
    * Both paths take the third-auth flag from teamConfig.
    */
   @Override
   public ApiResult cdsLoginByPwd(String cid, String pwd, String vrCode) {
      if (!this.checkCertMgrClient().isSuccess()) {
         return this.checkCertMgrClient();
      } else {
         CertMgrResponse response;
         if (this.isOnlineMode) {
            PwdDoAuthConfig config = new PwdDoAuthConfig(cid, pwd, vrCode);
            config.setThirdAuth(this.teamConfig.isThirdAuth());
            response = this.certMgrClient.doAuth(config);
         } else {
            SimpleCertMgrConfig config = new SimpleCertMgrConfig("", cid, pwd);
            config.setThirdAuth(this.teamConfig.isThirdAuth());
            config.setCertOption(CertOption.CERTMGR_CERT_FASTAUTH);
            response = this.certMgrClient.certMgr(config);
         }

         return ResultBuilder.buildResultBean(response);
      }
   }

   /**
    * Starts SMS auth for the phone number. A non-null response payload is decoded with the
    * platform default charset, stored in authExt for later calls and returned as the result
    * object. On failure, or when the payload is null, authExt keeps its previous value.
    */
   @Override
   public ApiResult sendSms(String phoneNumber) {
      if (!this.checkCertMgrClient().isSuccess()) {
         return this.checkCertMgrClient();
      } else {
         SmInitAuthConfig config = new SmInitAuthConfig(phoneNumber);
         CertMgrResponse response = this.certMgrClient.initAuth(config);
         ApiResult resultBean = ResultBuilder.buildResultBean(response);
         if (response.isSuccessful()) {
            byte[] initAuthResp = response.getAuthResp();
            if (initAuthResp != null) {
               this.authExt = new String(initAuthResp);
               resultBean.setResultObj(new String(initAuthResp));
            }
         }

         return resultBean;
      }
   }

   /**
    * Online mode sends the code through doAuth. Simple mode branches on teamConfig's auth type.
    * SMS_IDAAS uses password-type auth with the code as the secret, plus any authExt from sendSms.
    * Any other type uses SM auth and wraps the code in JSON: code 123456 gives
    * {"auth_sms_code":"123456"}.
    */
   @Override
   public ApiResult loginBySms(String cid, String smsCode) {
      if (!this.checkCertMgrClient().isSuccess()) {
         return this.checkCertMgrClient();
      } else {
         CertMgrResponse response;
         if (this.isOnlineMode) {
            SmDoAuthConfig config = new SmDoAuthConfig(cid, smsCode);
            response = this.certMgrClient.doAuth(config);
         } else {
            SimpleCertMgrConfig smDoAuthConfig;
            if (this.teamConfig.getAuthType() == TeamConfig.CdsAuthType.SMS_IDAAS) {
               smDoAuthConfig = new SimpleCertMgrConfig("", cid, smsCode);
               smDoAuthConfig.setAuthType(AuthType.PWD);
               if (!TextUtils.isEmpty(this.authExt)) {
                  smDoAuthConfig.setAuthExt(this.authExt);
               }
            } else {
               smDoAuthConfig = new SimpleCertMgrConfig("", cid, smsCode);
               smDoAuthConfig.setAuthType(AuthType.SM);
               JsonObject jo = new JsonObject();
               jo.addProperty("auth_sms_code", smsCode);
               smDoAuthConfig.setAuthExt(jo.toString());
            }

            // Both simple-mode branches then request a FASTAUTH operation with teamConfig's
            // third-auth flag.
            smDoAuthConfig.setThirdAuth(this.teamConfig.isThirdAuth());
            smDoAuthConfig.setCertOption(CertOption.CERTMGR_CERT_FASTAUTH);
            response = this.certMgrClient.certMgr(smDoAuthConfig);
         }

         return ResultBuilder.buildResultBean(response);
      }
   }

   /**
    * local selects certLocalState over certServerState. Once a client exists the code is always
    * "0", and the status value is placed in both resultObj and result.
    */
   @Override
   public ApiResult<Integer> getCertState(boolean local) {
      if (!this.checkCertMgrClient().isSuccess()) {
         return this.checkCertMgrClient();
      } else {
         CertStatus certStatus = (local ? this.certMgrClient.certLocalState() : this.certMgrClient.certServerState()).getCertStatus();
         ApiResult<Integer> resultBean = new ApiResult();
         resultBean.setCode("0");
         resultBean.setResultObj(certStatus.getStatus());
         resultBean.setResult(certStatus.getStatus());
         return resultBean;
      }
   }

   /**
    * Same as getCertState(true): reports the locally held certificate state.
    */
   @Override
   public ApiResult<Integer> queryCertOperateState() {
      return this.getCertState(true);
   }

   /**
    * Wraps DeviceManagerProvider in a dynamic proxy with SecretInfoChecker as the invocation
    * handler. The proxy implements the interfaces the provider's class declares directly, and the
    * cast assumes DeviceManager is one of them. It is built once and cached. If the provider is
    * null, the field stays null and null is returned.
    */
   @Override
   public DeviceManager getDeviceMgr() {
      LogUtils.d("SmfCertHelperImpl", "getDeviceMgr");
      if (this.deviceMgr == null) {
         DeviceManagerProvider provider = DeviceManagerProvider.getInstance();
         if (null != provider) {
            Class<?> clazz = provider.getClass();
            Object proxy = Proxy.newProxyInstance(clazz.getClassLoader(), clazz.getInterfaces(), new SecretInfoChecker(provider));
            this.deviceMgr = (DeviceManager)proxy;
         }
      }

      return this.deviceMgr;
   }

   /**
    * Single-argument revoke, delay, enroll and unlock calls share one pattern. Online mode wraps
    * authCode in OnlineCertMgrConfig; simple mode passes it with an empty cid and pin. The
    * operation option is then set and certMgr runs, with no authExt or third-auth flag attached.
    */
   @Override
   public ApiResult certRevoke(String authCode) {
      if (!this.checkCertMgrClient().isSuccess()) {
         return this.checkCertMgrClient();
      } else {
         CertMgrConfig config;
         if (this.isOnlineMode) {
            config = new OnlineCertMgrConfig(authCode);
         } else {
            config = new SimpleCertMgrConfig(authCode, "", "");
         }

         config.setCertOption(CertOption.CERTMGR_CERT_REVOKE);
         CertMgrResponse response = this.certMgrClient.certMgr(config);
         return ResultBuilder.buildResultBean(response);
      }
   }

   /**
    * Three-argument variants always build a SimpleCertMgrConfig, whatever isOnlineMode says. They
    * pass authCode, cid and pin, teamConfig's third-auth flag and any stored non-empty authExt.
    */
   @Override
   public ApiResult certRevoke(String cid, String pin, String authCode) {
      if (!this.checkCertMgrClient().isSuccess()) {
         return this.checkCertMgrClient();
      } else {
         SimpleCertMgrConfig config = new SimpleCertMgrConfig(authCode, cid, pin);
         config.setThirdAuth(this.teamConfig.isThirdAuth());
         if (!TextUtils.isEmpty(this.authExt)) {
            config.setAuthExt(this.authExt);
         }

         config.setCertOption(CertOption.CERTMGR_CERT_REVOKE);
         CertMgrResponse response = this.certMgrClient.certMgr(config);
         return ResultBuilder.buildResultBean(response);
      }
   }

   /**
    * Needs a CertMgrConfig, or subclass, with a non-empty certIds array; any other type returns
    * code "-1". It sets REVOKE_BY_CIDS on the caller's own object before calling certMgr. A null
    * or empty certIds returns an error message without setting a code.
    */
   @Override
   public ApiResult<Void> certRevokeByCids(Object arg) {
      if (!this.checkCertMgrClient().isSuccess()) {
         return this.checkCertMgrClient();
      } else {
         CertMgrConfig config = null;
         if (arg instanceof CertMgrConfig) {
            config = (CertMgrConfig)arg;
         }

         ApiResult<Void> bean = new ApiResult();
         if (config == null) {
            bean.setCode("-1");
            bean.setError("入参必须传入CertMgrConfig类型或子类型");
            return bean;
         } else {
            String[] arr = config.getCertIds();
            if (arr != null && arr.length > 0) {
               config.setCertOption(CertOption.CERTMGR_CERT_REVOKE_BY_CIDS);
               CertMgrResponse response = this.certMgrClient.certMgr(config);
               return ResultBuilder.buildResultBean(response);
            } else {
               bean.setError("certMgrConfig#certIds不能为空");
               return bean;
            }
         }
      }
   }

   /**
    * cid and pin go into the config constructor with an empty first argument. cid1 is set as the
    * certificate id for the REVOKE_BY_CID operation, and authExt is attached when non-empty.
    */
   @Override
   public ApiResult certRevokeByCid(String cid, String pin, String cid1) {
      if (!this.checkCertMgrClient().isSuccess()) {
         return this.checkCertMgrClient();
      } else {
         SimpleCertMgrConfig certMgrConfig = new SimpleCertMgrConfig("", cid, pin);
         certMgrConfig.setThirdAuth(this.teamConfig.isThirdAuth());
         if (!TextUtils.isEmpty(this.authExt)) {
            certMgrConfig.setAuthExt(this.authExt);
         }

         certMgrConfig.setCertOption(CertOption.CERTMGR_CERT_REVOKE_BY_CID);
         certMgrConfig.setCertId(cid1);
         CertMgrResponse response = this.certMgrClient.certMgr(certMgrConfig);
         return ResultBuilder.buildResultBean(response);
      }
   }

   /**
    * Follows the single-argument certRevoke pattern with the DELAY option.
    */
   @Override
   public ApiResult certDelay(String authCode) {
      if (!this.checkCertMgrClient().isSuccess()) {
         return this.checkCertMgrClient();
      } else {
         CertMgrConfig config;
         if (this.isOnlineMode) {
            config = new OnlineCertMgrConfig(authCode);
         } else {
            config = new SimpleCertMgrConfig(authCode, "", "");
         }

         config.setCertOption(CertOption.CERTMGR_CERT_DELAY);
         CertMgrResponse response = this.certMgrClient.certMgr(config);
         return ResultBuilder.buildResultBean(response);
      }
   }

   /**
    * Follows the three-argument certRevoke pattern with the DELAY option.
    */
   @Override
   public ApiResult certDelay(String cid, String pin, String authCode) {
      if (!this.checkCertMgrClient().isSuccess()) {
         return this.checkCertMgrClient();
      } else {
         SimpleCertMgrConfig config = new SimpleCertMgrConfig(authCode, cid, pin);
         config.setThirdAuth(this.teamConfig.isThirdAuth());
         if (!TextUtils.isEmpty(this.authExt)) {
            config.setAuthExt(this.authExt);
         }

         config.setCertOption(CertOption.CERTMGR_CERT_DELAY);
         CertMgrResponse response = this.certMgrClient.certMgr(config);
         return ResultBuilder.buildResultBean(response);
      }
   }

   /**
    * Follows the single-argument certRevoke pattern with the ENROLL option.
    */
   @Override
   public ApiResult certIssuer(String authCode) {
      if (!this.checkCertMgrClient().isSuccess()) {
         return this.checkCertMgrClient();
      } else {
         CertMgrConfig config;
         if (this.isOnlineMode) {
            config = new OnlineCertMgrConfig(authCode);
         } else {
            config = new SimpleCertMgrConfig(authCode, "", "");
         }

         config.setCertOption(CertOption.CERTMGR_CERT_ENROLL);
         CertMgrResponse response = this.certMgrClient.certMgr(config);
         return ResultBuilder.buildResultBean(response);
      }
   }

   /**
    * Follows the three-argument certRevoke pattern with the ENROLL option.
    */
   @Override
   public ApiResult certIssuer(String cid, String pin, String authCode) {
      if (!this.checkCertMgrClient().isSuccess()) {
         return this.checkCertMgrClient();
      } else {
         SimpleCertMgrConfig config = new SimpleCertMgrConfig(authCode, cid, pin);
         config.setThirdAuth(this.teamConfig.isThirdAuth());
         if (!TextUtils.isEmpty(this.authExt)) {
            config.setAuthExt(this.authExt);
         }

         config.setCertOption(CertOption.CERTMGR_CERT_ENROLL);
         CertMgrResponse response = this.certMgrClient.certMgr(config);
         return ResultBuilder.buildResultBean(response);
      }
   }

   /**
    * Follows the single-argument certRevoke pattern with the UNLOCK option.
    */
   @Override
   public ApiResult certResetPin(String authCode) {
      if (!this.checkCertMgrClient().isSuccess()) {
         return this.checkCertMgrClient();
      } else {
         CertMgrConfig config;
         if (this.isOnlineMode) {
            config = new OnlineCertMgrConfig(authCode);
         } else {
            config = new SimpleCertMgrConfig(authCode, "", "");
         }

         config.setCertOption(CertOption.CERTMGR_CERT_UNLOCK);
         CertMgrResponse response = this.certMgrClient.certMgr(config);
         return ResultBuilder.buildResultBean(response);
      }
   }

   /**
    * Unlike the other three-argument variants, this takes the third-auth flag from the isThirdAuth
    * field set by setThirdAuth, not from teamConfig. The field stays false until it is set.
    */
   @Override
   public ApiResult certResetPin(String cid, String pin, String authCode) {
      if (!this.checkCertMgrClient().isSuccess()) {
         return this.checkCertMgrClient();
      } else {
         SimpleCertMgrConfig config = new SimpleCertMgrConfig(authCode, cid, pin);
         config.setThirdAuth(this.isThirdAuth);
         if (!TextUtils.isEmpty(this.authExt)) {
            config.setAuthExt(this.authExt);
         }

         config.setCertOption(CertOption.CERTMGR_CERT_UNLOCK);
         CertMgrResponse response = this.certMgrClient.certMgr(config);
         return ResultBuilder.buildResultBean(response);
      }
   }

   /**
    * Needs a CertMgrConfig, or subclass; any other type returns code "-1". It sets the ALLENDPOINT
    * query option on the caller's object and calls certQueryAllEndpoint. On failure, the client's
    * code and message are copied over. On success, the list bytes are parsed as UTF-8 JSON into
    * CertListResponse, and its certs become the result object.
    */
   @Override
   public ApiResult<List<CertInfo>> getServerCertList(Object arg) {
      if (!this.checkCertMgrClient().isSuccess()) {
         return this.checkCertMgrClient();
      } else {
         ApiResult<List<CertInfo>> bean = new ApiResult();
         CertMgrConfig config = null;
         if (arg instanceof CertMgrConfig) {
            config = (CertMgrConfig)arg;
         }

         if (config == null) {
            bean.setCode("-1");
            bean.setError("入参必须传入CertMgrConfig类型或子类型");
            return bean;
         } else {
            config.setCertOption(CertOption.CERTMGR_QUERY_CERT_ALLENDPOINT);
            CertMgrResponse response = this.certMgrClient.certQueryAllEndpoint(config);
            if (!response.isSuccessful()) {
               bean.setCode(String.valueOf(response.getCode()));
               bean.setError(response.getMsg());
               return bean;
            } else {
               byte[] certList = response.getCertList();
               CertListResponse certListResponse = (new Gson()).fromJson(new String(certList, StandardCharsets.UTF_8), CertListResponse.class);
               bean.setResultObj(certListResponse.getCerts());
               // The result string is the same bytes decoded with the platform default charset.
               bean.setResult(new String(certList));
               bean.setCode("0");
               return bean;
            }
         }
      }
   }

   /**
    * Releases the client's resources but keeps the reference, so checkCertMgrClient still passes
    * afterwards.
    */
   @Override
   public ApiResult releaseResource() {
      if (!this.checkCertMgrClient().isSuccess()) {
         return this.checkCertMgrClient();
      } else {
         BaseResponse response = this.certMgrClient.releaseResource();
         return ResultBuilder.buildResultBean(response);
      }
   }

   /**
    * Read only by the three-argument certResetPin.
    */
   @Override
   public void setThirdAuth(boolean isThirdAuth) {
      this.isThirdAuth = isThirdAuth;
   }

   /**
    * Replaces any value stored by sendSms. A null or empty value makes later calls skip attaching
    * authExt.
    */
   @Override
   public void setAuthExt(String authExt) {
      this.authExt = authExt;
   }

   /**
    * Initialized on first access to INSTANCE from getInstance, which creates the single instance.
    */
   public static class SingletonHolder {
      private static final SmfCertHelper INSTANCE = new SmfCertHelper();

      private SingletonHolder() {
      }
   }
}

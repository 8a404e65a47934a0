/*
 * Declares the authentication center's endpoints as Retrofit calls. Each path is relative, so
 * Retrofit resolves it against the base URL of the Retrofit instance that creates this interface.
 * Every method returns an unexecuted Call<ResponseBody>, leaving the raw body for the caller to
 * read and parse. Parameters marked @Query are appended to the URL, and Retrofit leaves out any
 * query parameter whose value is null. @Body objects are serialized by that Retrofit instance's
 * converter.
 */
package torrirex;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The authentication center's REST calls (under authn-api/): login context, login, session,
 * tickets, verification codes, QR codes, second factor and OTP. Used by
 * AuthApiImpl, OtpApiImpl, SsoClientImpl.loginBySSLCert.
 */
public interface AuthnApi {
    @POST("v5/authn/init")
    Call<ResponseBody> authInit(@Body AppDeviceInfo deviceInfo);

    @POST("v5/authn/login")
    Call<ResponseBody> login(@Body JsonObject params);

    @POST("v5/authn/loginV2")
    Call<ResponseBody> loginV2(@Body JsonObject params);

    /**
     * The only call here that sends both query parameters and a JSON body: the session and remark
     * go in the URL, and the authentication type goes in the body.
     */
    @POST("v5/authn/continue")
    Call<ResponseBody> continueLogin(@Query("sessionId") String sessionId, @Query("authRemark") String authRemark, @Body JsonObject authnType);

    @GET("v5/authn/random")
    Call<ResponseBody> getRandom(@Query("authnContextId") String authnContextId, @Query("sessionId") String sessionId);

    @GET("v5/authn/secondRandom")
    Call<ResponseBody> getSecondRandom(@Query("authnContextId") String authnContextId);

    @POST("v5/authn/logout")
    Call<ResponseBody> logout(@Query("sessionId") String sessionId);

    @POST("v5/authn/renew")
    Call<ResponseBody> renewSession(@Query("sessionId") String sessionId);

    @GET("v5/authn/ticket")
    Call<ResponseBody> getLoginTicket(@Query("sessionId") String sessionId, @Query("appId") String appId, @Query("loginUrl") String loginUrl);

    /**
     * The Java parameter instanceName is sent under the query name authnTypeInstanceName.
     */
    @GET("v5/authn/autoTicket")
    Call<ResponseBody> getAutoLoginTicket(@Query("sessionId") String sessionId, @Query("authnTypeInstanceName") String instanceName, @Query("userName") String userName, @Query("type") String type);

    @POST("v5/code/mobile")
    Call<ResponseBody> getMobileCode(@Query("mobile") String mobile);

    @POST("v5/code/mobile/verify")
    Call<ResponseBody> verifyMobileCode(@Query("mobile") String mobile, @Query("code") String code);

    @POST("v5/code/email")
    Call<ResponseBody> getEmailCode(@Query("email") String email);

    @POST("v5/code/pwdSms")
    Call<ResponseBody> sendSmsByPwd(@Body JsonObject params);

    @POST("v5/code/picture")
    Call<ResponseBody> getPicCode(@Body JsonObject params);

    @POST("v5/pwd/forget/sms")
    Call<ResponseBody> forgetPasswordSendSmsCode(@Query("mobile") String mobile);

    @POST("v5/pwd/forget/reset")
    Call<ResponseBody> forgetPasswordResetPwd(@Body JsonObject params);

    @GET("v5/qr/info")
    Call<ResponseBody> getQrInfo(@Query("qrId") String qrId, @Query("appId") String appId, @Query("sessionId") String sessionId);

    @POST("v5/qr/confirm")
    Call<ResponseBody> confirmQrInfo(@Query("qr") String qr, @Query("appId") String appId, @Query("signedData") String signedData, @Query("sigAlg") String sigAlg);

    @POST("v5/second/init")
    Call<ResponseBody> secondAuthInit(@Body JsonObject params);

    @POST("v5/second/validate")
    Call<ResponseBody> secondAuthValidate(@Query("data") String data, @Query("type") String type);

    @POST("v5/second/login")
    Call<ResponseBody> secondAuthLogin(@Body JsonObject params);

    /**
     * The otp calls are not reached through AuthApiImpl, but they share this interface and its
     * base URL.
     */
    @GET("v5/otp/bind")
    Call<ResponseBody> otpCheckBind(@Query("userName") String userName);

    @POST("v5/otp/key")
    Call<ResponseBody> otpGenKey(@Query("userName") String userName);

    @GET("v5/otp/qr")
    Call<ResponseBody> otpQrImage(@Query("key") String key);

    @POST("v5/otp/unbind")
    Call<ResponseBody> otpUnbind(@Body OtpUnbindRequest request);

    @POST("v5/otp/verify")
    Call<ResponseBody> otpVerify(@Query("userName") String userName, @Query("code") String code, @Query("key") String key);
}

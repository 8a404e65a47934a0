/*
 * Declares the identity center's Retrofit calls: app version check, device list and removal,
 * password set, change and expiry policy, SMS activation, device reports, flow status, and sso81t
 * register and bind. Every call returns the raw ResponseBody and leaves parsing to the caller. The
 * paths are relative, so they resolve against the base URL of the Retrofit instance that creates
 * this interface.
 */
package torrirex;

import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The identity center's calls (under api/id-base/). Used by AccountApiImpl. */
public interface IdBaseApi {
    @GET("v5/app/version")
    Call<ResponseBody> checkVersion(@Query("userId") String userId, @Query("versionCode") int versionCode);

    @POST("v5/device/remove")
    Call<ResponseBody> removeDevice(@Query("userId") String userId, @Query("deviceId") String deviceId);

    @GET("v5/device/list")
    Call<ResponseBody> queryDeviceList(@Query("userId") String userId);

    @POST("v5/user/pwd/set")
    Call<ResponseBody> setPwd(@Query("userId") String userId, @Query("newPwd") String newPwd);

    @GET("v5/user/pwd/expire")
    Call<ResponseBody> getPwdExpirePolicy(@Query("userName") String userName);

    /**
     * change and changeV2 both take a free-form Gson JsonObject body whose fields the caller fills
     * in.
     */
    @POST("v5/user/pwd/change")
    Call<ResponseBody> changePwd(@Body JsonObject json);

    @POST("v5/user/pwd/changeV2")
    Call<ResponseBody> changePwdV2(@Body JsonObject json);

    @POST("v5/activation/sms")
    Call<ResponseBody> sendSms(@Query("mobile") String mobile);

    /**
     * The Retrofit instance's converter turns ActivationRequest into the request body.
     */
    @POST("v5/activation/process")
    Call<ResponseBody> activationProcess(@Body ActivationRequest bean);

    @POST("v5/activation/commit")
    Call<ResponseBody> activationCommit(@Query("sessionId") String sessionId);

    /**
     * The body is a list, so several DeviceReport entries can go in one call.
     */
    @POST("v5/report/dynamic")
    Call<ResponseBody> reportDynamic(@Body List<DeviceReport> bean);

    @POST("v5/report/static")
    Call<ResponseBody> reportStatic(@Body List<StaticDeviceReport> bean);

    @GET("v5/flow/status")
    Call<ResponseBody> getFlowStatus(@Query("flowType") String flowType);

    @POST("v5/sso81t/register")
    Call<ResponseBody> sso81tRegister(@Query("name") String name, @Query("personId") String personId, @Query("appId") String appId);

    /**
     * Takes the same query parameters as sso81tRegister, but sends them to the bind path.
     */
    @POST("v5/sso81t/bind")
    Call<ResponseBody> sso81tbind(@Query("name") String name, @Query("personId") String personId, @Query("appId") String appId);
}

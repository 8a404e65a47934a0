/*
 * Declares account, password, SMS, activation and device-report calls as an interface. Every
 * method returns an ApiResult<String> and carries an @ApiField annotation whose names follow the
 * order of its leading parameters.
 */
package torrirex;

import com.google.gson.JsonObject;

import java.util.List;

public interface AccountApi {
    @ApiField({"userId", "versionCode"})
    ApiResult<String> checkVersion(String userId, int versionCode);

    @ApiField({"userId", "deviceId"})
    ApiResult<String> removeDevice(String userId, String deviceId);

    @ApiField({"userId"})
    ApiResult<String> queryDeviceList(String userId);

    @ApiField({"userId", "newPwd"})
    ApiResult<String> setPwd(String userId, String newPwd);

    /**
     * @param userName 用户名
     */
    @ApiField({"userName"})
    ApiResult<String> getPwdExpirePolicy(String userName);

    /**
     * changePwd and changePwdV2 take the whole request as one JsonObject under the single name
     * "object", rather than one name per field.
     */
    @ApiField({"object"})
    ApiResult<String> changePwd(JsonObject json);

    @ApiField({"object"})
    ApiResult<String> changePwdV2(JsonObject json);

    @ApiField("mobile")
    ApiResult<String> sendSms(String mobile);

    /**
     * activationProcess, reportDynamic and reportStatic each pass one bean, or a list of beans,
     * under the name "bean".
     */
    @ApiField("bean")
    ApiResult<String> activationProcess(ActivationRequest bean);

    @ApiField("bean")
    ApiResult<String> reportDynamic(List<DeviceReport> bean);

    @ApiField("bean")
    ApiResult<String> reportStatic(List<StaticDeviceReport> bean);

    @ApiField("sessionId")
    ApiResult<String> activationCommit(String sessionId);

    @ApiField({"flowType"})
    ApiResult<String> getFlowStatus(String flowType);


    @ApiField({"name", "personId"})
    ApiResult<String> sso81tRegister(String name, String personId, String appId);


    @ApiField({"name", "personId"})
    ApiResult<String> sso81tbind(String name, String personId, String appId);
}

/*
 * Each method here works the same way: it calls the matching IdBaseApi method with its arguments
 * unchanged and hands that call, labelled with the method's name, to
 * RetrofitManager.parseResponse, whose ApiResult<String> it returns. No checks are made here, so
 * null or empty arguments reach IdBaseApi as given.
 */
package torrirex;

import com.google.gson.JsonObject;

import java.util.List;

/** AccountApi over the identity center's REST calls (IdBaseApi). */
public class AccountApiImpl implements AccountApi {
    /**
     * Taken from RetrofitManager.getInstance() when the object is built, and used by every method
     * to parse the results.
     */
    private final RetrofitManager manager = RetrofitManager.getInstance();
    /**
     * Obtained from that same manager, so requests and their parsing go through one manager.
     */
    private final IdBaseApi api = manager.getIdBaseApi();

    @Override
    public ApiResult<String> checkVersion(String userId, int versionCode) {
        return manager.parseResponse("checkVersion", api.checkVersion(userId, versionCode));
    }

    @Override
    public ApiResult<String> removeDevice(String userId, String deviceId) {
        return manager.parseResponse("removeDevice", api.removeDevice(userId, deviceId));
    }

    @Override
    public ApiResult<String> queryDeviceList(String userId) {
        return manager.parseResponse("queryDeviceList", api.queryDeviceList(userId));
    }

    @Override
    public ApiResult<String> setPwd(String userId, String newPwd) {
        return manager.parseResponse("setPwd", api.setPwd(userId, newPwd));
    }

    @Override
    public ApiResult<String> getPwdExpirePolicy(String userName) {
        return manager.parseResponse("getPwdExpirePolicy", api.getPwdExpirePolicy(userName));
    }

    /**
     * changePwd and changePwdV2 both take a request body the caller builds as a JsonObject, and
     * differ only in the IdBaseApi call and the label.
     */
    @Override
    public ApiResult<String> changePwd(JsonObject json) {
        return manager.parseResponse("changePwd", api.changePwd(json));
    }

    @Override
    public ApiResult<String> changePwdV2(JsonObject json) {
        return manager.parseResponse("changePwdV2", api.changePwdV2(json));
    }

    @Override
    public ApiResult<String> sendSms(String mobile) {
        return manager.parseResponse("sendSms", api.sendSms(mobile));
    }

    @Override
    public ApiResult<String> activationProcess(ActivationRequest bean) {
        return manager.parseResponse("activationProcess", api.activationProcess(bean));
    }

    /**
     * The whole list goes in one call; an empty list is passed on as is.
     */
    @Override
    public ApiResult<String> reportDynamic(List<DeviceReport> bean) {
        return manager.parseResponse("reportDynamic", api.reportDynamic(bean));
    }

    @Override
    public ApiResult<String> reportStatic(List<StaticDeviceReport> bean) {
        return manager.parseResponse("reportStatic", api.reportStatic(bean));
    }

    @Override
    public ApiResult<String> activationCommit(String sessionId) {
        return manager.parseResponse("activationCommit", api.activationCommit(sessionId));
    }

    @Override
    public ApiResult<String> getFlowStatus(String flowType) {
        return manager.parseResponse("getFlowStatus", api.getFlowStatus(flowType));
    }

    /**
     * sso81tRegister and sso81tbind take the same three arguments in the same order; each label is
     * spelled exactly as its method name.
     */
    @Override
    public ApiResult<String> sso81tRegister(String name, String personId, String appId) {
        return manager.parseResponse("sso81tRegister", api.sso81tRegister(name, personId, appId));
    }

    @Override
    public ApiResult<String> sso81tbind(String name, String personId, String appId) {
        return manager.parseResponse("sso81tbind", api.sso81tbind(name, personId, appId));
    }
}

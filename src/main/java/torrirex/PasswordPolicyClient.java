/*
 * Fetches the password policy through the platform API and hands the raw call to RetrofitManager,
 * which parses it into an ApiResult.
 */
package torrirex;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PasswordPolicyClient implements PolicyApi {

    private final RetrofitManager serviceHelper = RetrofitManager.getInstance();
    /**
     * Field initializers run in order, so serviceHelper is already set when it is used here.
     */
    private final PlatformApi passwordApi = serviceHelper.getPlatformApi();

    @Override
    public ApiResult getPwdPolicy() {
        Call<ResponseBody> responseBody = passwordApi.getPwdPolicy();
        return serviceHelper.parseResponse("getPwdPolicy", responseBody);
    }

}

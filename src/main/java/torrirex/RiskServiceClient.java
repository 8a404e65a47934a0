/*
 * Implements RiskService over the shared RetrofitManager. Each method builds a call on the risk
 * API and hands it to parseResponse, tagged with the method's name, and parseResponse turns the
 * response into an ApiResult.
 */
package torrirex;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RiskServiceClient implements RiskService {


    private final RetrofitManager helper;

    private final RiskWarnApi service;

    public RiskServiceClient() {
        helper = RetrofitManager.getInstance();
        service = helper.getRiskWarnApi();
    }

    @Override
    public ApiResult getUserRiskList(int page, int rows) {
        Call<ResponseBody> call = service.getUserRiskList(page, rows);
        return helper.parseResponse("getUserRiskList", call);
    }

    @Override
    public ApiResult handleRisk(String ruleCode) {
        JsonObject jsonObject = new JsonObject();
        // The request body is a JSON object holding only the ruleCode field.
        jsonObject.addProperty("ruleCode", ruleCode);
        Call<ResponseBody> call = service.handleRisk(jsonObject);
        return helper.parseResponse("handleRisk", call);
    }
}

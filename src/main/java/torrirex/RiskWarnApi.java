/*
 * Declares Retrofit calls for a risk warning service. One POST sends a JSON body to handle a risk,
 * and one GET fetches the user's risk list one page at a time. Both send a resourceCode header and
 * return the raw ResponseBody for the caller to parse.
 */
package torrirex;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RiskWarnApi {

    /**
     * These paths are relative, so Retrofit resolves them against the base URL of the Retrofit
     * instance.
     */
    String url_handle_risk="riskWarn-client";
    String url_get_risk_list="riskWarn/user/list";


    /**
     * 处理安全风险
     * @param body
     * @return
     */
    @Headers({
            "resourceCode: "
    })
    @POST(url_handle_risk)
    Call<ResponseBody> handleRisk(@Body JsonObject body);

    /**
     * 获取用户安全风险接口
     * pageIndex	    页码
     * pageSize	        页容量
     */
    @Headers({
            "resourceCode: "
    })
    @GET(url_get_risk_list)
    Call<ResponseBody> getUserRiskList(@Query("pageIndex") int pageIndex,
                                       @Query("pageSize") int pageSize);
}

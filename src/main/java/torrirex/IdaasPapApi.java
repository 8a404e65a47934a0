/*
 * Declares two Retrofit calls of the strategy center, one fetching business data by key and one
 * uploading a risk log; each returns the raw ResponseBody.
 */
package torrirex;

import com.zentafen.kzt.ssologin.bean.RiskUploadLogBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The strategy center's calls (under api/idaas-pc-pap/). Used by BizDataRepository. */
public interface IdaasPapApi {
    /**
     * All four parameters go in the query string: policies as one string and version as a number.
     */
    @GET("v5/bizData")
    Call<ResponseBody> getBizData(@Query("bizKey") String bizKey, @Query("policies") String policies, @Query("version") long version, @Query("platform") String platform);

    @POST("v5/log/upload")
    Call<ResponseBody> uploadLog(@Body RiskUploadLogBean logBean);
}

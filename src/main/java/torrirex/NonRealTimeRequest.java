/*
 * Binds the three POST endpoints of a file transcription task to a Retrofit interface, which
 * TransferRequest receives as a class object. The endpoints follow a task's order: get an upload
 * link, start the task, then query its result. Start and query take the same body type.
 */
package torrirex;

import com.iflytek.hztransfersdk.http.request.requestboby.GetUploadLinkRequestBody;
import com.iflytek.hztransfersdk.http.request.requestboby.StartNonTaskRequestBody;
import com.iflytek.hztransfersdk.http.response.BaseResponse;
import com.iflytek.hztransfersdk.http.response.InitNonRealResponse;
import com.iflytek.hztransfersdk.http.response.QueryNonResultResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests of the non-real-time (file) transcription tasks.
 */
public class NonRealTimeRequest extends TransferRequest<NonRealTimeRequest.NonRealTimeApi> {

    public interface NonRealTimeApi {
        @POST("nonRealTime/getUploadLink")
        Observable<BaseResponse<InitNonRealResponse>> getUploadLink(@Body GetUploadLinkRequestBody body);

        /**
         * Starting a task returns a BaseResponse with no typed result, unlike the other two
         * endpoints.
         */
        @POST("nonRealTime/startTask")
        Observable<BaseResponse> startTask(@Body StartNonTaskRequestBody body);

        @POST("nonRealTime/queryResult")
        Observable<BaseResponse<QueryNonResultResponse>> queryResult(@Body StartNonTaskRequestBody body);
    }

    public NonRealTimeRequest() {
        // The interface class is handed to the base class, which holds it for the requests.
        super(NonRealTimeApi.class);
    }
}

/*
 * Declares the Retrofit calls that start, end and look up real-time transcription tasks, and hands
 * RealTimeApi.class to TransferRequest. The paths are relative, so they resolve against the base
 * URL of the Retrofit instance in use.
 */
package torrirex;

import com.iflytek.hztransfersdk.http.request.requestboby.EndTransRequestBody;
import com.iflytek.hztransfersdk.http.request.requestboby.GetRttIdRequestBody;
import com.iflytek.hztransfersdk.http.response.BaseResponse;
import com.iflytek.hztransfersdk.http.response.GetRttIdResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests of the real-time transcription tasks; the audio itself goes over TranscriptSocket.
 */
public class RealTimeRequest extends TransferRequest<RealTimeRequest.RealTimeApi> {

    public interface RealTimeApi {
        @POST("realTime/requestTask")
        Observable<BaseResponse<GetRttIdResponse>> requestTask(@Body GetRttIdRequestBody body);

        /**
         * Takes the same body type as queryHistory.
         */
        @POST("realTime/endTask")
        Observable<BaseResponse<String>> endTask(@Body EndTransRequestBody body);

        /**
         * Raw BaseResponse: the payload type is left unchecked.
         */
        @POST("realTime/queryHistory")
        Observable<BaseResponse> queryHistory(@Body EndTransRequestBody body);
    }

    public RealTimeRequest() {
        super(RealTimeApi.class);
    }
}

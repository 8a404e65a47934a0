/*
 * Retrofit interface with three per-user calls: a GET to check, a POST carrying a FacePayload body
 * to save, and a DELETE to remove. Each call fills its {userId} path placeholder from the userId
 * argument and returns the raw ResponseBody.
 */
package torrirex;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface FaceDataApi {
    public static final String checkFaceDataUrl = "v5/megvii/face/check/{userId}";
    public static final String gatherFaceDataUrl = "v5/megvii/face/save/{userId}";
    public static final String deleteFaceDataUrl = "v5/megvii/face/delete/{userId}";

    @GET(checkFaceDataUrl)
    Call<ResponseBody> checkFace(@Path("userId") String userId);

    @POST(gatherFaceDataUrl)
    Call<ResponseBody> gatherFace(@Path("userId") String userId, @Body FacePayload body);

    @DELETE(deleteFaceDataUrl)
    Call<ResponseBody> deleteFace(@Path("userId") String userId);
}

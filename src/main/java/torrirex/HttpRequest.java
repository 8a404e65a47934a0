/*
 * Sends one HTTP request with OkHttp on a background thread and parses the reply text as a
 * fastjson JSONObject. The result goes to the callback on the main thread. A network error, a
 * non-2xx status and an unparseable body each become a DDOkHttpException passed to onFail.
 */
package torrirex;

import android.os.Handler;
import android.os.Looper;

import cn.jalroren.axchat.im.util.http.DDOkHttpException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One plain HTTP exchange with a server outside the IM server (the live media server's
 * /rtc/v1/ paths): the body goes as given and the reply, a JSON object, comes back on the main
 * thread.
 */
public class HttpRequest {

    /**
     * All requests share one client, so they share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Every callback is posted through this main-looper Handler, so callers can update the UI from
     * it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void request(String url, String method, String contentType, String body, ResponseCallback<JSONObject> callback) {
        // A null body sends a request with no body, as GET needs; contentType is only read when a
        // body is given.
        RequestBody requestBody = body == null ? null : RequestBody.create(body, MediaType.parse(contentType));
        Request request = new Request.Builder().url(url).method(method, requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onFail(new DDOkHttpException(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body once, and treats a missing body as empty text.
                String text = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    // Reports only the status code, for example "HTTP 404"; the body text read
                    // above is not passed on.
                    handler.post(() -> callback.onFail(new DDOkHttpException("HTTP " + response.code())));
                    return;
                }
                JSONObject data;
                try {
                    // Text that is not a JSON object throws here and goes to onFail instead of
                    // onSuccess.
                    data = JSON.parseObject(text);
                } catch (RuntimeException e) {
                    handler.post(() -> callback.onFail(new DDOkHttpException(e.getMessage())));
                    return;
                }
                handler.post(() -> callback.onSuccess(data));
            }
        });
    }
}

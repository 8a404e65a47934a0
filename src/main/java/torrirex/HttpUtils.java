package torrirex;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Plain HTTP requests whose body text is handed to an HttpCallback. */
public final class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpUtils() {
    }

    /** GETs url on a background thread; the body of a 2xx answer goes to success, anything else to fail. */
    @SuppressWarnings("unchecked")
    public static <T> void getContent(String url, HttpCallback<T> callback) {
        CLIENT.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.fail(new HttpCallback.Failure(0, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    String body = r.body() != null ? r.body().string() : "";
                    if (r.isSuccessful()) {
                        callback.success((T) body);
                    } else {
                        callback.fail(new HttpCallback.Failure(r.code(), body));
                    }
                }
            }
        });
    }
}

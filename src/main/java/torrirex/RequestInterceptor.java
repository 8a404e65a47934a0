package torrirex;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** The application interceptor of RetrofitManager2: it passes each request on unchanged. */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}

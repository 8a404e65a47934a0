package torrirex;

import okhttp3.OkHttpClient;

/** Hands out the OkHttp builders of the sign-on API. */
public final class HttpClientFactory {
    private static final HttpClientFactory INSTANCE = new HttpClientFactory();

    private HttpClientFactory() {
    }

    public static HttpClientFactory getInstance() {
        return INSTANCE;
    }

    /** A new, plain builder each time. */
    public OkHttpClient.Builder genOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }
}

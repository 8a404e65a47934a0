/*
 * Lazily created shared manager that builds Retrofit clients against a configurable base URL.
 * setBaseUrl changes the URL that later getHttpService calls use. Every getHttpService call builds
 * a new OkHttpClient and a new Retrofit with Gson conversion and RxJava2 call adapters, so a
 * Retrofit built earlier keeps its old URL.
 */
package torrirex;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager2 {


    private static RetrofitManager2 mRetrofitManager;
    /**
     * Used until setBaseUrl accepts another value. Retrofit rejects a base URL whose path does not
     * end in "/".
     */
    private String mBaseUrl = "http://www.baidu.com/";

    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
        try {
            URLDecoder.decode(message, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    });

    /**
     * Uses 30-second connect, read and write timeouts. As an application interceptor,
     * RequestInterceptor runs once per call, while the logging interceptor is added as a network
     * interceptor and runs for each network request.
     */
    private OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .addInterceptor(new RequestInterceptor())
                .retryOnConnectionFailure(true)
                .addNetworkInterceptor(interceptor)
                .build();
    }

    /**
     * Uses double-checked locking, so only the first callers reach the synchronized block.
     */
    public static RetrofitManager2 getInstance() {
        if (mRetrofitManager == null) {
            synchronized (RetrofitManager2.class) {
                if (mRetrofitManager == null) {
                    mRetrofitManager = new RetrofitManager2();
                }
            }
        }
        return mRetrofitManager;
    }


    /**
     * 返回一个新建的Retrofit对象
     */
    public Retrofit getHttpService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }

    public void setBaseUrl(final String baseUrl) {
        if (!baseUrl.isEmpty() && (baseUrl.startsWith("http://") || baseUrl.startsWith("https://"))) {

            if (baseUrl.endsWith("/")) {
                mBaseUrl = baseUrl;
            } else {
                mBaseUrl = baseUrl + "/";
            }
        }
    }
}

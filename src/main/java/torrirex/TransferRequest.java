package torrirex;

import com.iflytek.hztransfersdk.Constant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Common part of the transfer SDK's HTTP requests. api is a proxy of the Retrofit interface that
 * builds the service on AppConfig.baseUrl as it stands at each call, so a base URL set through
 * TransferApplication.setBaseUrl after the helper was made still applies.
 */
abstract class TransferRequest<A> {

    public final Object api;

    private String builtFor;
    private A service;

    TransferRequest(final Class<A> apiClass) {
        api = Proxy.newProxyInstance(apiClass.getClassLoader(), new Class<?>[]{apiClass}, (proxy, method, args) -> {
            try {
                return method.invoke(service(apiClass), args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    private synchronized A service(Class<A> apiClass) {
        String baseUrl = AppConfig.baseUrl;
        if (service == null || !baseUrl.equals(builtFor)) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request().newBuilder()
                        .header("X-App-Id", Constant.APP_ID)
                        .header("X-Access-Key", Constant.ACCESS_KEY)
                        .build();
                return chain.proceed(request);
            }).build();
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(apiClass);
            builtFor = baseUrl;
        }
        return service;
    }

    /** Runs the request off the calling thread; results and errors arrive on an I/O thread. */
    public <T> Observable<T> execute(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io());
    }
}

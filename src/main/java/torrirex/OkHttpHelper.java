/*
 * Singleton HTTP helper on OkHttp that sends GET, JSON POST, form POST and multipart upload
 * requests and reports fastjson-parsed replies to a ResponseCallback, mostly through a Handler.
 * Two lazily built static clients, one for https URLs and one for http, share a connection pool,
 * an interceptor stack and a 16 MiB disk cache; DdHttpClient.isHttps chooses between them per
 * request. Each send method runs its RequestOption through DdHttpClient.checkNetworkOption and
 * applies its headers and tag. Replies go to handleResult, which routes on resultCode and result,
 * and transport failures go to handleError. Calling init first lets its extra interceptors reach
 * the client.
 */
package torrirex;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.im.model.UserInfo;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.repo.AppRepository;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.ktor.http.HttpHeaders;

import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OKHttp 帮助类
 */
public class OkHttpHelper<T extends JSON> implements JsonHttpClient<T> {
    public final static String TAG = "torrirex.oy1";

    private Context mContext;

    /**
     * Media type for JSON POST bodies; the charset parameter makes the string body be encoded as
     * UTF-8.
     */
    public static final MediaType JSON_2 = MediaType
            .parse("application/json; charset=utf-8");

    /**
     * Disk cache limit in bytes: 16 * 1024 * 1024 = 16,777,216, about 16 MiB, given to each
     * client's Cache.
     */
    private static final int cacheSize = 16 * 1024 * 1024;

    /**
     * Each client is built at most once, by getHttpsClient or getHttpClient, and then reused by
     * every request for that scheme; being static, they outlive any instance.
     */
    private static OkHttpClient httpsClient;
    private static OkHttpClient httpClient;
    private static HttpConfig httpConfig;
    /**
     * Shared by both clients: it keeps up to 200 idle connections, each for at most 60 minutes
     * without use, so repeated calls to one host reuse sockets.
     */
    private static final ConnectionPool pool = new ConnectionPool(200, 60, TimeUnit.MINUTES);

    /**
     * 回调分发用的 Handler
     */
    public static Handler mHandler = new Handler();

    /**
     * All posted callbacks run here; a no-argument Handler binds to the Looper of the thread that
     * creates it, so the field initializer ties dispatch to the thread that first loads this
     * class. The null check only matters if other code clears the public field.
     */
    public static Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        return mHandler;
    }

    /**
     * volatile so that the double-checked locking in getInstance never shows another thread a
     * half-built instance.
     */
    private static volatile OkHttpHelper instance = null;

    private OkHttpHelper() {
    }

    /**
     * 单例模式获取实例
     */
    public static OkHttpHelper getInstance() {
        // 双重检测机制
        if (instance == null) {
            synchronized (OkHttpHelper.class) {
                // Second check inside the lock: two threads can both pass the first null test, and
                // only the first to enter creates the instance.
                if (instance == null) {
                    instance = new OkHttpHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Sets Accept-Language on every request to the user's chosen app language, or to the device
     * locale's language code when there is no user info or no app language set; for example, with
     * no logged-in user on a device set to Chinese it sends zh.
     */
    public class LanguageInterceptor implements Interceptor {
        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            UserInfo info = UserConstants.USER_INFO;
            String language = Locale.getDefault().getLanguage();

            String applanguage;
            if (info == null || info.getAppLanguage() == null) {
                applanguage = language;
            } else {
                applanguage = info.getAppLanguage();
            }
            Request rawRequest= chain.request();
            // header() replaces any Accept-Language already on the request instead of adding a
            // second value.
            Request request = rawRequest.newBuilder()
                    .header(HttpHeaders.INSTANCE.getAcceptLanguage(),applanguage)
                    .build();
            return chain.proceed(request);
        }
    }

    /**
     * 通用拦截器
     */
    public class LoggingInterceptor implements Interceptor {
        @NonNull
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Logs the request before passing it on; the body is appended through its toString, so
            // its bytes are not read. Because this interceptor runs before LanguageInterceptor,
            // the logged headers do not yet include Accept-Language.
            LogServer.debug("HTTPRequest", "request url: " + request.url()
                    + "request method: " + request.method()
                    + "request headers: " + request.headers()
                    + "request body: " + request.body());
            Response response = chain.proceed(request);
            // The response body object is only printed, not consumed, so handleResult can still
            // read it afterwards.
            LogServer.debug("HTTPRequest", "response code: " + response.code()
                    + "response headers: " + response.headers()
                    + "request body: " + response.body()
                    + "response message: " + response.message());
            return response;
        }
    }

    /**
     * 日志拦截器
     */
    public class ResponseLogInterceptor implements Interceptor {
        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            // Logs only the URL and the status code, after the rest of the chain has run.
            Request request = chain.request();
            Response response = chain.proceed(request);
            LogServer.debug("HTTPRequest", "url=>" + request.url() +
                    "\n" + "statusCode:" + response.code());
            return response;
        }
    }

    public static class AuthInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // On a 401 from a URL that DdHttpClient.matchNoAuth does not exempt, it clears the
            // session through AppRepository, sends the user to login and returns null in place of
            // the response.
            if (isTokenExpired(request.url().toString(), response.code())) {
                AppRepository.INSTANCE.clearAndToLogin(() -> null);
                return null;
            }
            return response;
        }

        /**
         * 判断是否 401 未授权（免鉴权的 url 除外）
         */
        private static boolean isTokenExpired(String url, int code) {
            // Exempt URLs are checked first, so a 401 from them passes through as an ordinary
            // response.
            if (DdHttpClient.matchNoAuth(url)){
                return false;
            }
            if (code == 401) {
                LogServer.debug(TAG, "401");
                return true;
            }
            return false;
        }
    }

    /**
     * Builds only the client for the scheme in config, with the given extra interceptors; a client
     * that already exists is kept, so calling init again applies no new interceptors. config must
     * be non-null.
     */
    @Override
    public void init(Context context, HttpConfig config,
                     Interceptor... interceptors) {
        if (context == null) {
            throw new DDOkHttpException("未初始化上下文，请初始上下文");
        }
        // Only the application context is kept, so the singleton does not hold on to the caller's
        // Activity.
        this.mContext = context.getApplicationContext();
        if (config.isHttps()) {
            httpsClient = getHttpsClient(interceptors);
        } else {
            httpClient = getHttpClient(interceptors);
        }
    }

    /**
     * Both clients are searched, since a tag may have been used with either scheme.
     */
    @Override
    public void cancel(String tag) {
        cancel(tag, httpClient);
        cancel(tag, httpsClient);
    }

    private void cancel(String tag, OkHttpClient client) {
        if (client != null) {
            // Looks only at calls still queued in the dispatcher; calls that are already running
            // are not in this list and keep going.
            for (Call call : client.dispatcher().queuedCalls()) {
                // Matching uses equals on the request tag, which each send method sets from
                // RequestOption.getTag.
                if (call.request().tag().equals(tag)) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * Builds the shared client setup. Interceptors run in the order they are added: logging, auth,
     * response logging, language, then any extras, so the extras see the Accept-Language header.
     * The 10 s, 10 s and 30 s timeouts set here are later replaced by getHttpsClient and
     * getHttpClient.
     */
    @NonNull
    private OkHttpClient.Builder getBuilder(Interceptor[] interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpClient.Builder builder1 = builder.connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(new AuthInterceptor())
                .addInterceptor(new ResponseLogInterceptor())
                .addInterceptor(new LanguageInterceptor())
                .retryOnConnectionFailure(true)
                .connectionPool(pool);
        // Caller-supplied interceptors come after the built-in ones; a null array adds none.
        addInterceptors(builder1,interceptors);
        // Responses are cached in the app's external files directory under DDOkhttp, up to
        // cacheSize bytes.
        builder1.cache(new Cache(AppContext.getApp().getExternalFilesDir("DDOkhttp"), cacheSize));
        return builder1;
    }

    private void addInterceptors(OkHttpClient.Builder builder, Interceptor[] interceptors) {
        if (interceptors != null) {
            for (Interceptor i : interceptors) {
                builder.addInterceptor(i);
            }
        }
    }

    /**
     * 获取网络请求实例
     */
    private OkHttpClient getClient(boolean isHttps, Interceptor... interceptors) {
        // The send methods call this with no extra interceptors, so extras take effect only if
        // init built that scheme's client first; otherwise the first request builds it with just
        // the built-in interceptors.
        if (isHttps) {
            return getHttpsClient(interceptors);
        }
        return getHttpClient(interceptors);
    }

    /**
     * Https  请求实例
     */
    private OkHttpClient getHttpsClient(Interceptor... interceptors) {
        if (httpsClient == null) {
            OkHttpClient.Builder builder = getBuilder(interceptors);
            try {
                // Installs the SSLHelper socket factory with the default trust manager; if either
                // security exception is thrown, the stack trace is printed and the client is built
                // with OkHttp's default TLS settings instead.
                X509TrustManager trustManager = SslContexts.createDefaultTrustManager();
                builder.sslSocketFactory(SSLHelper.createSSLSocketFactory(), trustManager);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();

            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
            // These values override the builder's: connect 30 s, read 60 s, write 30 s.
            httpsClient = builder
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }


        return httpsClient;
    }



    /**
     * Http  请求实例
     */
    private OkHttpClient getHttpClient(Interceptor... interceptors) {
        // Same lazy build as the https client but without the SSL setup, and with the same
        // timeouts of 30 s, 60 s and 30 s.
        if (httpClient == null) {
            httpClient = getBuilder(interceptors)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    /**
     * 内部通用回调
     */
    private void handleResult(Response response, final ResponseCallback<T> callback)
            throws IOException {

        ResultWrapper<T> pu;
        // Reads the whole body into a string, which consumes it so it cannot be read again; this
        // happens even when callback is null.
        String result = response.body().string();
        LogServer.debug("HTTPResult",result + "request:" + response.request());
        // This runs on OkHttp's callback thread. Only the onSuccess calls and the exception path
        // are posted to the Handler; the password callbacks and the onFail for result false are
        // called directly on this thread.
        if (callback != null) {
            try {
                // Anything that is not a JSON object, such as a JSON array, throws here and ends
                // in onFail with the HTTP status code in the message.
                if (!JSON.isValidObject(result)) {
                    throw new RuntimeException("网络请求数据解析失败 :" + response.code());
                }
                JSONObject object = JSON.parseObject(result);
                Integer resultCode = object.getInteger("resultCode");
                String message = object.getString("message");
                // A default message is filled in only when the server sent none; for example,
                // resultCode 5003 with no message passes the built-in weak-password text to
                // onNeedShowDialog.
                if (message==null && resultCode!=null){
                    if (resultCode.equals(5002)){
                        message = "需要修改密码";
                    }
                    if (resultCode.equals(5003)){
                        message = "弱密码登录";
                    }
                    if (resultCode.equals(5004)){
                        message="弱密码登录,强制退出";
                    }
                }
                // The checks run in the order 5002, 5003, 5004 and then result, and the first
                // match returns, so a 5002 reply never reaches onFail or onSuccess, even when its
                // result is false.
                if (resultCode != null && resultCode.equals(5002)) { //需要修改密码
                    // Requires data.accessToken.access_token and data.userInfo.id; if any level is
                    // missing, the exception is caught below and becomes onFail.
                    callback.onNeedModifyPwd(object.getJSONObject("data").getJSONObject("accessToken").getString("access_token"), object.getJSONObject("data").getJSONObject("userInfo").getString("id"));
                    return;
                }
                if (resultCode != null && resultCode.equals(5003)) {  //弱密码登录
                    callback.onNeedShowDialog(message);
                    return;
                }
                if (resultCode != null && resultCode.equals(5004)) {  //弱密码登录,强制退出
                    callback.onShowDialogAndExit(message);
                    return;
                }
                // Example: {"result":false} with no message calls onFail with the default failure
                // text.
                if (object.containsKey("result") && !object.getBooleanValue("result")) {
                    if (message == null) {
                        message = "网络请求失败";
                    }
                    callback.onFail(new DDOkHttpException(message));
                    return;
                }
                // A reply with no result key is not unwrapped: the whole JSONObject goes to
                // onSuccess through a raw cast, which the type parameter T does not check.
                if (!object.containsKey("result")) {
                    getHandler().post(() -> {
                        try {
                            ((ResponseCallback) callback).onSuccess(object);
                        } catch (Exception e) {
                            callback.onFail(new DDOkHttpException(e.getMessage()));
                            e.printStackTrace();
                        }
                    });
                    return;
                }
                // Otherwise the reply is read as ResultWrapper<T>; onSuccess receives its data,
                // and onTotal then receives the total value cast to Integer when it is present. An
                // exception from either callback becomes onFail.
                pu = object.toJavaObject(new TypeReference<ResultWrapper<T>>() {
                });
                getHandler().post(() -> {
                    try {
                        callback.onSuccess(pu.getData());
                        if (pu.get("total") != null) {
                            callback.onTotal((Integer) pu.get("total"));
                        }
                    } catch (Exception e) {
                        callback.onFail(new DDOkHttpException(e.getMessage()));
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                // An exception that is already a DDOkHttpException is passed on as it is; any
                // other is wrapped using its message, which may be null.
                getHandler().post(() -> {
                    if (e instanceof DDOkHttpException) {
                        callback.onFail(((DDOkHttpException) e));
                    } else {
                        callback.onFail(new DDOkHttpException(e.getMessage()));
                    }
                });
            }
        }
    }

    /**
     * 内部通用回调 调出错误
     */
    private void handleError(final IOException e, final ResponseCallback callback) {
        // Wraps the IOException in a DDOkHttpException through its e field and posts onFail to the
        // Handler; with a null callback the error is dropped.
        if (callback != null) {
            DDOkHttpException exception = new DDOkHttpException();
            exception.e = e;
            getHandler().post(() -> callback.onFail(exception));
        }
    }

    @Override
    public InputStream preview(String url, RequestOption option)
            throws IOException {
        // Synchronous: execute blocks the calling thread until the response headers arrive.
        option = DdHttpClient.checkNetworkOption(option, url);
        Request request = configHeaders(
                new Request.Builder().url(url).get().tag(option.getTag()),
                option).build();
        Response response = getClient(DdHttpClient.isHttps(url)).newCall(
                request).execute();
        // A non-2xx status throws IOException carrying the status message. The returned stream
        // keeps the connection open, so the caller must close it.
        if (!response.isSuccessful()) {
            throw new IOException(response.message());
        }
        if (response.body() == null) {
            return null;
        }
        return response.body().byteStream();
    }

    @Override
    public void doGet(String url, ResponseCallback<T> callback) {
        doGet(url, null, null, callback);
    }

    @Override
    public void doGet(String url, Map<String, Object> paramsMap,
                      ResponseCallback<T> callback) {
        doGet(url, paramsMap, null, callback);
    }

    @Override
    public void doGet(String url, Map<String, Object> paramsMap,
                      RequestOption option, final ResponseCallback<T> callback) {
        // DdHttpClient.appendUrl adds the paramsMap entries to the URL before the scheme is
        // checked.
        String url2 = DdHttpClient.appendUrl(url, paramsMap);
        // The shorter overloads pass a null option, so checkNetworkOption has to return a non-null
        // option; its tag and headers are used below.
        option = DdHttpClient.checkNetworkOption(option, url2);
        final Request request = configHeaders(
                new Request.Builder().url(url2).tag(option.getTag()), option).build();
        getClient(DdHttpClient.isHttps(url2)).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure passes through two Handler posts, this one and the one inside
                // handleError, before onFail runs.
                getHandler().post(() -> handleError(e, callback));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResult(response, callback);
            }
        });
    }

    @Override
    public void doPost(String url, Object data, RequestOption option, ResponseCallback<T> callback) {
        // fastjson turns the object into a JSON string, which the String overload then sends.
        String jsonStr = JSON.toJSONString(data);
        doPost(url, jsonStr, option, callback);
    }

    @Override
    public void doPost(String url, List<Object> data,
                       RequestOption option, ResponseCallback<T> callback) {
        String jsonStr = JSON.toJSONString(data);
        doPost(url, jsonStr, option, callback);
    }

    @Override
    public void doPost(String url, String dataStr, RequestOption option,
                       final ResponseCallback<T> callback) {
        // Any exception while building or enqueuing the request, including from
        // checkNetworkOption, is turned into an IOException and reported through handleError
        // instead of being thrown.
        try {
            option = DdHttpClient.checkNetworkOption(option, url);
            // This writes into the option's own header map, so the map must be mutable, and a
            // caller who reuses the option keeps this header.
            option.getHeaders().put("Content-Type", "application/json");
            Request.Builder requestBuilder = new Request.Builder().url(url)
                    .post(RequestBody.create(JSON_2, dataStr)).tag(option.getTag());
            final Request request = configHeaders(requestBuilder, option).build();
            getClient(DdHttpClient.isHttps(url)).newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handleError(e, callback);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    handleResult(response, callback);
                }
            });

        } catch (Exception e) {
            handleError(new IOException(e.getMessage()), callback);
        }
    }

    /**
     * 获取表单参数(FormBody)模式提交
     */
    private FormBody.Builder configPostParam(FormBody.Builder builder,
                                             Map<String, String> paramsMap) {
        // A null map leaves the builder empty, which gives a form body with no fields.
        if (paramsMap != null) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    /**
     * 获取表单数据模式提交
     */
    private MultipartBody.Builder configPostParam(MultipartBody.Builder builder,
                                                  Map<String, String> paramsMap) {
        // Each entry becomes a plain form-data field; a null map adds no parts.
        if (paramsMap != null) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    /**
     * 获取header
     */
    private Request.Builder configHeaders(Request.Builder requestBuilder,
                                          RequestOption option) {
        Map<String, String> headers = option.getHeaders();
        // addHeader appends, so a header name already on the builder gets a second value instead
        // of being replaced; a null or empty map changes nothing.
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return requestBuilder;
    }

    @Override
    public void doPost(String url, Map<String, String> paramsMap,
                       RequestOption option, final ResponseCallback<T> callback) {
        option = DdHttpClient.checkNetworkOption(option, url);
        FormBody.Builder formBuilder = configPostParam(new FormBody.Builder(), paramsMap);
        // The multipart body is built but never sent. MultipartBody.Builder.build() throws
        // IllegalStateException when it has no parts, so it is built only for a non-empty map.
        MultipartBody.Builder multiPartBuilder = configPostParam(new MultipartBody.Builder(), paramsMap);
        // The URL-encoded form body is the one that is sent; with a null or empty map it carries
        // no fields.
        FormBody formBody = formBuilder.build();
        MultipartBody multiBody = paramsMap == null || paramsMap.isEmpty() ? null : multiPartBuilder.build();
        // Content-Type is set explicitly from the form body's own media type,
        // application/x-www-form-urlencoded.
        String ct = formBody.contentType().toString();
        Request.Builder requestBuilder = new Request.Builder().url(url)
                .header("Content-Type", ct).post(formBody).tag(option.getTag());
        final Request request = configHeaders(requestBuilder, option).build();
        getClient(DdHttpClient.isHttps(url)).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleError(e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResult(response, callback);
            }
        });
    }

    @Override
    public void doPost(String url, Map<String, String> paramsMap, ResponseCallback<T> callback) {
        // Delegates with a null option, which checkNetworkOption then has to supply.
        doPost(url, paramsMap, null, callback);
    }

    @Override
    public void doPost(String url, Object data, ResponseCallback<T> callback) {
        // Sends the object through the JSON String path with a null option.
        String jsonStr = JSON.toJSONString(data);
        doPost(url, jsonStr, null, callback);
    }

    // 文件上传
    @Override
    public void updateFile(String url,
                           Map<String, Object> map,
                           RequestOption option,
                           UploadCallback callback) throws IOException {
        option = DdHttpClient.checkNetworkOption(option, url);
        // 创建MultipartBody.Builder，用于添加请求的数据
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // FORM makes the body multipart/form-data.
        builder.setType(MultipartBody.FORM);
        // map must be non-null. File values become file parts named by their key and carrying the
        // file's name, String values become plain fields, and values of any other type are
        // skipped.
        for (String fileKey : map.keySet()) {
            Object objFile = map.get(fileKey);
            if (objFile instanceof File) {
                File file = (File)objFile;
                builder.addFormDataPart(
                        fileKey,
                        file.getName(),
                        RequestBody.create(MultipartBody.FORM, file)
                );
            } else if (objFile instanceof String) {
                builder.addFormDataPart(fileKey, (String) objFile);
            }
        }
        // If no part was added, because the map is empty or holds only skipped values, build
        // throws IllegalStateException to the caller.
        MultipartBody requestBody = builder.build();
        // Wrapping the multipart body lets the upload report progress as its bytes are written.
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody);
        // 传入上传进度回调
        progressRequestBody.setProgressRequestListener(callback::onProgressRequest);

        Request.Builder build = new Request.Builder().url(url)
                .post(progressRequestBody).tag(option.getTag());
        final Request request = configHeaders(build, option).build();
        getClient(DdHttpClient.isHttps(url)).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleError(e, callback);
                // After onFail is posted, timeouts and unknown-host errors also call
                // onNetworkLost, directly on OkHttp's thread rather than through the Handler.
                if (e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
                    callback.onNetworkLost();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResult(response, callback);
            }
        });
    }
}

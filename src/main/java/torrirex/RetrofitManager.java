/*
 * A singleton that builds Retrofit service proxies for several backend path prefixes, all reading
 * one shared OkHttp builder, timeout and body-logging flag. Each init method calls createRetrofit,
 * which applies logging, proxy, timeout, redirect and hostname settings to the builder. It then
 * adds an interceptor that rebuilds each request's headers, either signed (nonce, timestamp, app
 * key and a signature over the parameters) or plain. Setters must run before the init methods,
 * because clients are built at init time. parseResponse runs a call synchronously and turns JSON
 * or HTTP failures into an ApiResult code and error.
 */
package torrirex;

import android.text.TextUtils;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitManager {
    /**
     * Static switch read on every request: the app key is sent and signed under the name appId
     * when true and appKey when false.
     */
    public static boolean useAppId;
    /**
     * Replaced by ApiConfig.appKey whenever that is non-empty at a createRetrofit or
     * getOrCreateRetrofit call; the signing interceptor reads it per request, so a later change
     * reaches clients built earlier.
     */
    private String appKey;
    private AuthnApi authnApiFromCase;
    private FaceDataApi faceDataApi;
    private boolean enabled;
    private boolean logBodies;
    private PlatformBaseApi platformBaseApi;
    /**
     * Read only by configureClient; zero or a negative value adds no RetryInterceptor.
     */
    private int retryCount;
    private AuthnApi authnApi;
    private AuthnCodeApi authnCodeApi;
    private String signKey;
    /**
     * Shared builder that every createRetrofit call mutates and builds from; when null, each call
     * takes a builder from HttpClientFactory instead.
     */
    private OkHttpClient.Builder clientBuilder;
    private AuthnSessionApi authnSessionApi;
    private int timeoutSeconds;
    /**
     * Retrofit instances keyed by exact base URL string, used only by getOrCreateRetrofit.
     */
    private final Map retrofitCache;
    private PlatformApi platformApi;
    /**
     * While false, createRetrofit forces Proxy.NO_PROXY on the builder.
     */
    private boolean proxyEnabled;
    private ServiceApi serviceApi;
    private PimpApi pimpApi;
    private IdaasPapApi idaasPapApi;
    private IdBaseApi idBaseApi;
    private RiskWarnApi riskWarnApi;

    private static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    private static boolean verifyHostnameLegacy(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    private static void logHttp(String message) {
        LogUtil.debug("RetrofitManager", message);
    }

    private static void logRetrofit(String message) {
        LogUtil.debug("RetrofitManager", message);
    }

    public FaceDataApi getFaceDataApi() {
        return this.faceDataApi;
    }

    public ServiceApi getServiceApi() {
        return this.serviceApi;
    }

    public boolean isLogBodies() {
        return this.logBodies;
    }

    public PimpApi getPimpApi() {
        return this.pimpApi;
    }

    public IdaasPapApi getIdaasPapApi() {
        return this.idaasPapApi;
    }

    public AuthnSessionApi getAuthnSessionApi() {
        return this.authnSessionApi;
    }

    public AuthnCodeApi getAuthnCodeApi() {
        return this.authnCodeApi;
    }

    public IdBaseApi getIdBaseApi() {
        return this.idBaseApi;
    }

    public PlatformApi getPlatformApi() {
        return this.platformApi;
    }

    public PlatformBaseApi getPlatformBaseApi() {
        return this.platformBaseApi;
    }

    public AuthnApi getAuthnApiFromCase() {
        return this.authnApiFromCase;
    }

    public RiskWarnApi getRiskWarnApi() {
        return this.riskWarnApi;
    }

    public AuthnApi getAuthnApi() {
        return this.authnApi;
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialised, on the first
     * getInstance call, and JVM class initialisation makes that happen once.
     */
    public static abstract class InstanceHolder {
        private static final RetrofitManager INSTANCE = new RetrofitManager();

        public static RetrofitManager getInstance() {
            return INSTANCE;
        }
    }

    public static RetrofitManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private RetrofitManager() {
        this.appKey = "YOUR_APP_KEY";
        this.signKey = "YOUR_SIGN_KEY";
        this.enabled = false;
        this.proxyEnabled = false;
        this.retrofitCache = new HashMap();
        this.logBodies = false;
        this.timeoutSeconds = 30;
        this.retryCount = 0;
    }

    /**
     * A non-positive timeout is ignored and the previous value kept, but retryCount is always
     * taken, e.g. (0, 3) keeps 30 seconds and makes configureClient add three retries.
     */
    public void configureTimeoutAndRetries(int timeoutSeconds, int retryCount) {
        if (timeoutSeconds > 0) {
            this.timeoutSeconds = timeoutSeconds;
        }
        this.retryCount = retryCount;
    }

    public void setLogBodies(boolean logBodies) {
        this.logBodies = logBodies;
    }

    /**
     * The builder is kept and mutated by every later createRetrofit call, so set it before any
     * init method.
     */
    public void setClientBuilder(OkHttpClient.Builder builder) {
        this.clientBuilder = builder;
    }

    /**
     * The four APIs share one Retrofit and client; the signing choice is ApiConfig.authnSigned as
     * read now, captured for every later request.
     */
    public void initAuthnApis(String baseUrl) {
        Retrofit retrofit = createRetrofit(baseUrl + "/authn-api/", ApiConfig.authnSigned);
        this.authnApi = retrofit.create(AuthnApi.class);
        this.authnCodeApi = retrofit.create(AuthnCodeApi.class);
        this.authnSessionApi = retrofit.create(AuthnSessionApi.class);
        this.faceDataApi = retrofit.create(FaceDataApi.class);
    }

    /**
     * A separate Retrofit and client on the same path and signing flag, yielding an AuthnApi
     * independent of the one from initAuthnApis.
     */
    public void initAuthnSessionApi(String baseUrl) {
        this.authnApiFromCase = createRetrofit(baseUrl + "/authn-api/", ApiConfig.authnSigned).create(AuthnApi.class);
    }

    public void initRiskWarnApi(String baseUrl) {
        // Signed, like initIdBaseApi, initIdaasPapApi and initServiceApi; the pimp, platform and
        // platform-base APIs send plain headers.
        this.riskWarnApi = createRetrofit(baseUrl + "/api/id-risk/v5/id-risk/", true).create(RiskWarnApi.class);
    }

    public void initIdBaseApi(String baseUrl) {
        this.idBaseApi = createRetrofit(baseUrl + "/api/id-base/", true).create(IdBaseApi.class);
    }

    public void initIdaasPapApi(String baseUrl) {
        this.idaasPapApi = createRetrofit(baseUrl + "/api/idaas-pc-pap/", true).create(IdaasPapApi.class);
    }

    public void initPimpApi(String baseUrl) {
        this.pimpApi = createRetrofit(baseUrl + "/api/pimp/", false).create(PimpApi.class);
    }

    public void initPlatformApi(String baseUrl) {
        this.platformApi = createRetrofit(baseUrl + "/api/platform/", false).create(PlatformApi.class);
    }

    public void initPlatformBaseApi(String baseUrl) {
        // baseUrl is used unchanged, so it must already end in '/'; Retrofit's builder rejects a
        // base URL whose path does not.
        this.platformBaseApi = createRetrofit(baseUrl, false).create(PlatformBaseApi.class);
    }

    public void initServiceApi(String baseUrl) {
        this.serviceApi = createRetrofit(baseUrl + "/", true).create(ServiceApi.class);
    }

    /**
     * A separate builder path that createRetrofit does not use: it adds its logging interceptor
     * unconditionally, adds retries only when retryCount is positive, and installs the cookie jar
     * only if one is given.
     */
    public OkHttpClient.Builder configureClient(OkHttpClient.Builder builder, boolean useProxy, HttpLoggingInterceptor.Level level, CookieJar cookieJar) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> logHttp(message));
        httpLoggingInterceptor.setLevel(level);
        if (builder == null) {
            builder = HttpClientFactory.getInstance().genOkHttpBuilder();
        }
        builder.addNetworkInterceptor(httpLoggingInterceptor);
        if (this.retryCount > 0) {
            builder.addInterceptor(new RetryInterceptor(this.retryCount));
        }
        builder.connectTimeout(this.timeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(this.timeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(this.timeoutSeconds, TimeUnit.SECONDS);
        // OkHttp's own silent retry is turned off, so retries happen only through RetryInterceptor
        // when one was added.
        builder.retryOnConnectionFailure(false);
        if (!useProxy) {
            builder.proxy(Proxy.NO_PROXY);
        }
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }
        // Redirects are not followed, so a 3xx reaches the caller as an unsuccessful response,
        // which parseResponse handles in its error branch.
        builder.followRedirects(false);
        builder.hostnameVerifier((hostname, session) -> verifyHostname(hostname, session));
        return builder;
    }

    private Retrofit createRetrofit(String baseUrl, boolean signed) {
        if (!TextUtils.isEmpty(ApiConfig.appKey)) {
            this.appKey = ApiConfig.appKey;
        }
        if (!TextUtils.isEmpty(ApiConfig.signKey)) {
            this.signKey = ApiConfig.signKey;
        }
        // Each call reapplies proxy, timeouts, redirect and hostname settings to the shared
        // builder, so the current field values also carry into clients built from it later.
        OkHttpClient.Builder builder = this.clientBuilder;
        if (builder == null) {
            builder = HttpClientFactory.getInstance().genOkHttpBuilder();
        }
        // The size check means a shared builder gets logging only from the first call. That call's
        // logBodies value then applies to every later client built from it. Signing is added to
        // each built client separately, with that call's signed flag.
        if (builder.networkInterceptors().size() == 0) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> logRetrofit(message));
            httpLoggingInterceptor.setLevel(this.logBodies ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC);
            builder.addNetworkInterceptor(httpLoggingInterceptor);
        }
        if (!this.proxyEnabled) {
            builder.proxy(Proxy.NO_PROXY);
        }

        builder.connectTimeout(this.timeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(this.timeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(this.timeoutSeconds, TimeUnit.SECONDS);
        builder.followRedirects(false);
        builder.hostnameVerifier((hostname, session) -> verifyHostnameLegacy(hostname, session));
        // Building first and deriving a new builder keeps the signing interceptor out of the
        // shared builder, so no signing interceptors pile up there across init calls.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build().newBuilder()
                        .addInterceptor(chain -> this.signAndProceed(signed, chain))
                        .build())
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }

    /**
     * Runs the call on the calling thread. A 2xx JSON body such as {"code":"0","result":{...}}
     * gives code "0" with the result stored. {"resultCode":"1001","resultMsg":"m"} gives code
     * "1001" and error "m". A body with neither key gives "-1". A non-JSON body gives "-1" with a
     * fixed message.
     */
    public ApiResult parseResponse(String requestName, Call call) {
        ApiResult resultBean = new ApiResult();
        String content;
        try {
            JSONObject json;
            String code;
            Response response = call.execute();

            if (response.isSuccessful()) {
                ResponseBody responseBody = (ResponseBody) response.body();
                if (responseBody != null) {
                    // On a read failure the body is closed and the first error rethrown, with any
                    // close failure attached as suppressed, as try-with-resources would do.
                    try {
                        content = responseBody.string();
                    } catch (Throwable error) {
                        if (responseBody != null) {
                            try {
                                responseBody.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                        }
                        throw error;
                    }
                } else {
                    content = "";
                }
                // A fully read body is closed here to release the connection before the content is
                // parsed.
                if (responseBody != null) {
                    responseBody.close();
                }
                try {
                    json = new JSONObject(content);
                    if (json.has("code")) {
                        code = json.optString("code");
                    } else if (json.has("resultCode")) {
                        code = json.optString("resultCode");
                    } else {
                        code = "-1";
                    }

                    resultBean.setCode(code);
                    if ("0".equals(code)) {
                        // opt keeps the raw JSON value, such as an object, array or null when
                        // absent, while optString stores its text form, or "" when absent.
                        resultBean.setResult(json.opt("result"));
                        resultBean.setResultObj(json.optString("result"));
                    } else {
                        if (json.has("error")) {
                            resultBean.setError(json.optString("error"));
                        } else if (json.has("resultMsg")) {
                            resultBean.setError(json.optString("resultMsg"));
                        } else {
                            // With no error or resultMsg key, the whole JSON text becomes the
                            // error message.
                            resultBean.setError(json.toString());
                        }
                    }
                } catch (JSONException e) {
                    LogUtil.error("RetrofitManager", "parseResponse json parse error=" + ThrowableUtil.getStringFromThrow(e));
                    e.printStackTrace();
                    resultBean.setCode("-1");
                    resultBean.setError("返回结果解析错误");
                }
            } else {
                // Non-2xx branch: the code comes from "code", else "status"; optString yields ""
                // for missing keys, so a JSON error body with neither key leaves the code empty.
                if (response.errorBody() != null) {
                    content = response.errorBody().string();
                } else {
                    content = "";
                }
                try {
                    JSONObject errorJson = new JSONObject(content);

                    String errorCode;
                    errorCode = errorJson.optString("code");
                    if (TextUtils.isEmpty(errorCode)) {
                        errorCode = errorJson.optString("status");
                    }

                    String errorMessage = errorJson.optString("error");
                    resultBean.setCode(errorCode);
                    resultBean.setError(errorMessage);
                } catch (JSONException e) {

                    // A non-JSON error body, such as an HTML 502 page, falls back to the HTTP
                    // status as the code, "502" in that example.
                    LogUtil.error("RetrofitManager", "parseResponse " + response.code() + ", json parse error=" + ThrowableUtil.getStringFromThrow(e));
                    resultBean.setCode("" + response.code());
                    resultBean.setError("服务异常或升级中(" + response.code() + ")");
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.error("RetrofitManager", "parseResponse exception=" + ThrowableUtil.getStringFromThrow(e));
            resultBean.setCode("404");
            resultBean.setError("服务器连接失败");
        }
        return resultBean;
    }

    private okhttp3.Response signAndProceed(boolean signed, Interceptor.Chain chain) throws IOException {
        String.valueOf(chain);
        okhttp3.Request request = chain.request();
        okhttp3.Request.Builder newBuilder = request.newBuilder().method(request.method(), request.body());
        // headers() replaces every existing header. On the signed path the request's own headers
        // are dropped, since buildSignedHeaders starts from scratch; the plain path copies them
        // back.
        newBuilder.headers(signed ? buildSignedHeaders(request) : buildPlainHeaders(request));
        newBuilder.addHeader("X-Host", "XXX");
        return chain.proceed(newBuilder.build());
    }

    // Joins entries as key=value pairs separated by '&'; a "getParam" entry contributes only its value.
    private String joinParams(String key, Map map) {
        if (map == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if ("getParam".equals((String) entry.getKey())) {
                stringBuffer.append((String) entry.getValue());
            } else {
                stringBuffer.append((String) entry.getKey());
                stringBuffer.append("=");
                stringBuffer.append((String) entry.getValue());
            }
            stringBuffer.append("&");
        }
        // Drops the trailing '&'; the only caller always adds the key entry and three header
        // entries, so the buffer is never empty here. {appKey=k, ts=1} becomes "appKey=k&ts=1".
        return stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length()).toString();
    }

    // Signs the app key, the POST body, the query parameters and the nonce, sign method and timestamp headers.
    private String buildSignature(String key, Map headerValues, okhttp3.Request request) throws EOFException {
        // Insertion order fixes the signed string's order: key, bodyData, query pairs in URL
        // order, once, signMethod, ts. Re-putting an existing name, such as a query "ts", changes
        // its value but keeps its first position.
        LinkedHashMap params = new LinkedHashMap();
        if (useAppId) {
            params.put("appId", this.appKey);
        } else {
            params.put("appKey", this.appKey);
        }
        String body = readBody(request.body());
        if ("POST".equals(request.method()) && !TextUtils.isEmpty(body)) {
            params.put("bodyData", body);
        }
        // Each pair is split on '=': "flag" and "a=" become a name with "", while "a=b=c" has
        // three parts and is left out of the signature.
        String query = request.url().query();
        if (!TextUtils.isEmpty(query)) {
            String[] pairs = query.split("&");
            for (String pair : pairs) {
                String[] parts = pair.split("=");
                if (parts.length == 2) {
                    params.put(parts[0], parts[1]);
                } else if (parts.length == 1) {
                    params.put(parts[0], "");
                }
            }
        }
        // The same nonce, method and timestamp that go out as headers are signed, so the receiver
        // can rebuild the same string.
        params.put("once", (String) headerValues.get("once"));
        params.put("signMethod", (String) headerValues.get("signMethod"));
        params.put("ts", (String) headerValues.get("ts"));
        String joinParams = joinParams(key, params);
        return SignUtil.getSignature(key, joinParams);
    }

    /**
     * Serialises the body into a buffer to read it as text. It returns "" when the body is null,
     * when writing fails or when there is no content type, so such a POST body adds nothing to the
     * signature. A media type without a charset is read as UTF-8.
     */
    private String readBody(RequestBody requestBody) throws EOFException {
        if (requestBody == null) {
            return "";
        }
        Buffer buffer = new Buffer();
        try {
            requestBody.writeTo(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        MediaType mediaType = requestBody.contentType();
        if (mediaType == null) {
            return "";
        }
        Charset charset = mediaType.charset(StandardCharsets.UTF_8);
        if (charset != null) {
            return buffer.readString(charset);
        }
        return "";
    }

    public Headers buildSignedHeaders(okhttp3.Request request) throws EOFException {
        String randomString = RandomStrings.getRandomString(32);
        // Milliseconds since the epoch, sent as ts and signed.
        String timestamp = "" + System.currentTimeMillis();
        LinkedHashMap headerValues = new LinkedHashMap();
        headerValues.put("once", randomString);
        headerValues.put("ts", timestamp);
        if (useAppId) {
            headerValues.put("appId", this.appKey);
        } else {
            headerValues.put("appKey", this.appKey);
        }

        headerValues.put("tenantId", "1");
        headerValues.put("traceId", "1");
        headerValues.put("signMethod", "SHA-256");
        headerValues.put("Accept-Language", "zh-CN");
        headerValues.put("userId", "1");
        // signData is put last because buildSignature reads once, signMethod and ts from this same
        // map; it then goes out as a header with the rest.
        headerValues.put("signData", buildSignature(this.signKey, headerValues, request));
        return Headers.of(headerValues);
    }

    /**
     * Adds nonce, timestamp, app key and fixed tenant, user and language headers, then copies the
     * request's own headers over them. A request already carrying userId "5" keeps "5" instead of
     * "0"; for a name with several values only the last is kept.
     */
    public Headers buildPlainHeaders(okhttp3.Request request) {
        String randomString = RandomStrings.getRandomString(32);
        String timestamp = "" + System.currentTimeMillis();
        okhttp3.Request.Builder newBuilder = request.newBuilder();
        newBuilder.addHeader("once", randomString);
        newBuilder.addHeader("ts", timestamp);
        if (useAppId) {
            newBuilder.addHeader("appId", this.appKey);
        } else {
            newBuilder.addHeader("appKey", this.appKey);
        }
        newBuilder.addHeader("tenantId", "1");
        newBuilder.addHeader("userId", "0");
        newBuilder.addHeader("Accept-Language", "zh-CN");
        for (String name : request.headers().names()) {
            newBuilder.header(name, request.headers().get(name));
        }
        return newBuilder.build().headers();
    }

    /**
     * Returns the open body stream without closing the response, so the caller owns it and must
     * close it. null means a non-2xx status, no body or an IOException.
     */
    public InputStream executeForStream(String requestName, Call call) {
        try {
            Response response = call.execute();

            if (response.isSuccessful() && response.body() != null) {
                return ((ResponseBody) response.body()).byteStream();
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The builder argument is used only the first time a base URL is seen; later calls for that
     * URL return the cached instance, which has no signing interceptor and only the Gson
     * converter.
     */
    public Retrofit getOrCreateRetrofit(String baseUrl, OkHttpClient.Builder builder) {
        if (!TextUtils.isEmpty(ApiConfig.appKey)) {
            this.appKey = ApiConfig.appKey;
        }
        if (!TextUtils.isEmpty(ApiConfig.signKey)) {
            this.signKey = ApiConfig.signKey;
        }

        Retrofit retrofit = (Retrofit) this.retrofitCache.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            this.retrofitCache.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}

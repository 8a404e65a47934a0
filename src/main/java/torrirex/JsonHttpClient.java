/*
 * Declares a JSON HTTP client whose callbacks are typed to a fastjson JSON subtype. The doPost
 * overloads differ by how the request parameters are given (object, string, list or string map)
 * and by whether a RequestOption is passed. doGet, file upload, a preview stream and tag-based
 * cancel complete the contract.
 */
package torrirex;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

/**
 * Json形式的http请求客户端接口
 * 
 */
public interface JsonHttpClient<T extends JSON>
{
    /**
     * 初始化
     * 
     * @param context android系统的Context对象
     * @param config 配置
     * @param interceptor 拦截器
     */
    void init(Context context, HttpConfig config, Interceptor... interceptor);
    
    /**
     * @param url 基础url
     * @param params 参数
     * @param callback 回调
     */
    void doPost(String url, Object params, ResponseCallback<T> callback);
    
    /**
     * Same as the plain object overload, with an added RequestOption argument.
     */
    void doPost(String url, Object params ,RequestOption ownHeaders, ResponseCallback<T> callback);

    
    /**
     * Takes the parameters as an already built string rather than as an object.
     */
    void doPost(String url, String params,RequestOption ownHeaders, ResponseCallback<T> callback);
    /**
     * @param url 基础url
     * @param params 参数
     * @param callback 回调
     */
    void doPost(String url, List<Object> params, RequestOption ownHeaders,ResponseCallback<T> callback);

    /**
     * Takes string-map parameters and no RequestOption.
     */
    void doPost(String url, Map<String, String> params, ResponseCallback<T> callback) ;

    void doPost(String url, Map<String, String> params, RequestOption ownHeaders, ResponseCallback<T> callback) ;

    void doGet(String url, ResponseCallback<T> callback);
    
    void doGet(String url, Map<String, Object> params ,RequestOption ownHeaders, ResponseCallback<T> callback);

    void doGet(String url, Map<String, Object> params ,ResponseCallback<T> callback);
    
    /**
     * Unlike the other calls, reports through an UploadCallback and may throw IOException.
     */
    void updateFile(String url, Map<String, Object> params, RequestOption ownHeaders,final UploadCallback callback) throws IOException;
    
    /**
     * Hands the caller an InputStream directly instead of going through a callback.
     */
    InputStream preview(String url, RequestOption ownHeaders) throws IOException;

    void cancel(String tag);
}

/*
 * Sends HTTP requests through one shared OkHttp client and returns each response body as a string.
 * The suspend methods build the request on the caller's thread and then run the blocking call on
 * the IO dispatcher. On a network IOException they return the exception's text instead of
 * throwing. loginIM wraps postWithForm for callers that want a callback on the main thread.
 * setTimeOut swaps in a new client that later requests use.
 */
package cn.jalroren.axchat.http

import android.os.Handler
import android.os.Looper
import torrirex.JsonUtil
import torrirex.LoggingInterceptor
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object OkhttpManager {
    /**
     * Reassigned by setTimeOut. Each request reads whichever client is current when it executes,
     * so a call already running keeps the old one.
     */
    private var client: OkHttpClient
    /**
     * Bound to the main looper so loginIM delivers its callback on the UI thread. If this is set
     * to null, the callback is silently skipped.
     */
    var handler: Handler? = Handler(Looper.getMainLooper())

    init {
        // Each timeout is 10 seconds, and every call passes through LoggingInterceptor.
        client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(LoggingInterceptor())
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    /**
     * 可以放心在GlobalScope中使用loginIM了，因为方法体会自动切换线程
     */
    fun loginIM(url: String, params: MutableMap<String, String>, callback: (String)->Unit){
      // The request runs on the IO dispatcher. Its result, including an exception string on
      // failure, is handed back through handler.
      GlobalScope.launch(Dispatchers.IO){
          val result = postWithForm(url, params)
          handler?.post {
              callback(result)
          }
      }
    }
    /**
     * 以form表单的方式post
     */
    suspend fun postWithForm(url: String, params: Map<String, Any>): String {
        // Every value is converted with toString, so an Int 5 is sent as "5".
        val formBody = FormBody.Builder()
        params.forEach {
            formBody.add(it.key, it.value.toString())
        }
        return withContext(Dispatchers.IO) {
            val request = Request.Builder().url(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Accept", "application/json")
                .addHeader("Accept-Language","zh-CN")
                .post(formBody.build())
                .build()
            try {
                // execute does not throw on HTTP error statuses, so a 404 or 500 still returns its
                // body text. A missing body becomes an empty string through orEmpty.
                return@withContext client.newCall(request).execute().body?.string().orEmpty()
            } catch (e: IOException) {
                // Callers get the exception text in place of a response body and must tell the two
                // apart themselves.
                e.toString()
            }
        }
    }
    /**
     * 以form表单的方式post
     */
    suspend fun postWithFormBody1(url: String, params: Map<String, Any>): String {
        val formBody = FormBody.Builder()
        params.forEach {
            formBody.add(it.key, it.value.toString())
        }
        return withContext(Dispatchers.IO) {
            val request = Request.Builder().url(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Accept", "application/json")
                .addHeader("Accept-Language","zh-CN")
                .post(formBody.build())
                .build()
            try {
                return@withContext client.newCall(request).execute().body?.string().orEmpty()
            } catch (e: IOException) {
                e.toString()
            }
        }
    }

    /**
     * 带请求头的post
     */
    suspend fun postWithJSON(headerMap:Map<String,String>,url: String, params: Map<String, String>): String {
        // The JSON body is built before the thread switch, so serialization runs on the caller's
        // dispatcher.
        val json = JsonUtil.toJson(params)
        val requestBody =
            json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val headerBuilder = Headers.Builder()
        headerMap.forEach {
            headerBuilder.add(it.key, it.value)
        }
        return withContext(Dispatchers.IO) {
            // Calling headers() replaces all headers on the builder, so only the entries in
            // headerMap are sent. The JSON content type comes from the body's media type.
            val request = Request.Builder().url(url)
                .headers(headerBuilder.build())
                .post(requestBody)
                .build()
            try {
                return@withContext client.newCall(request).execute().body?.string().orEmpty()
            } catch (e: IOException) {
                e.toString()
            }
        }
    }

    /**
     * post with json
     */
    suspend fun postWithJSON(url: String, params: Map<String, String>): String {
        // Same as the overload above, but with no custom headers.
        val json = JsonUtil.toJson(params)
        val requestBody =
            json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return withContext(Dispatchers.IO) {
            val request = Request.Builder().url(url)
                .post(requestBody)
                .build()
            try {
                return@withContext client.newCall(request).execute().body?.string().orEmpty()
            } catch (e: IOException) {
                e.toString()
            }
        }
    }
    /**
     * 设置连接，读取，写入超时时间
     */
    fun setTimeOut(connectTimeout: Int, readTimeout: Int, writeTimeout: Int) {
        // The values are seconds; for example, setTimeOut(5, 30, 30) allows 5 s to connect. The
        // logging interceptor is added again because the client is rebuilt from scratch.
        client = OkHttpClient.Builder()
            .connectTimeout(connectTimeout.toLong(), TimeUnit.SECONDS)
            .readTimeout(readTimeout.toLong(), TimeUnit.SECONDS)
            .addInterceptor(LoggingInterceptor())
            .writeTimeout(writeTimeout.toLong(), TimeUnit.SECONDS)
            .build()
    }

    suspend fun get(url: String): String {
        return withContext(Dispatchers.IO) {
            // A plain GET with no added headers. Failures follow the same string-return
            // convention.
            val request = Request.Builder().url(url).build()
            try {
                return@withContext client.newCall(request).execute().body?.string().orEmpty()
            } catch (e: IOException) {
                return@withContext e.toString()
            }
        }

    }

}

/*
 * OkHttp interceptor that adds Connection: close to each request, times the call, and logs the
 * method, URL, form parameters and a peek at the response body. An Exception raised while the call
 * proceeds is turned into a synthetic response with a mapped code and message instead of being
 * rethrown. The log line is written in the finally block, so it is produced on success and on
 * failure alike.
 */
package torrirex

import android.annotation.SuppressLint

import java.io.FileNotFoundException
import java.net.SocketTimeoutException

import org.apache.http.conn.ConnectTimeoutException

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

class LoggingInterceptor : Interceptor {

    private val TAG = "LoggingInterceptor"

    @SuppressLint("DefaultLocale")
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        var requestMsg: String
        val startTime = System.nanoTime()
        var endTime: Long = 0
        val finalRequest = originalRequest.newBuilder()
                .addHeader("Connection", "close")
                .build()
        val method = finalRequest.method
        if ("POST" == method) {
            val sb = StringBuilder()
            val body = finalRequest.body
            if (body is FormBody) {
                if (body.size > 0) {
                    // Joins the encoded fields as name=value pairs with commas, so fields a=1 and
                    // b=2 give a=1,b=2, before trimming.
                    for (i in 0 until body.size) {
                        sb.append(body.encodedName(i)).append("=").append(body.encodedValue(i)).append(",")
                    }
                    // Drops the trailing comma. The size > 0 guard keeps this from running on an
                    // empty builder, and POST bodies that are not forms log empty params.
                    sb.delete(sb.length - 1, sb.length)
                }
            }
            requestMsg = """
                                                            POST：${finalRequest.url}
                                                            params:$sb
                                                            """.trimIndent()
        } else {
            requestMsg = "$method：${finalRequest.url}"
        }

        var response: Response
        var msg = ""
        // Stays 500 when the call fails with an exception other than the two mapped below.
        var code = 500
        try {
            response = chain.proceed(finalRequest)
            code = response.code
            endTime = System.nanoTime()
            // peekBody reads at most 1 MiB without consuming the body that the caller will read
            // later.
            val buffer = response.peekBody(1024 * 1024)
            if (response.isSuccessful) {
                // Successful responses whose request has taskType fileDownload log only the word
                // fileDownload, not their content.
                val taskType = finalRequest.header("taskType")
                when {
                    "fileDownload" == taskType -> msg = "fileDownload"
                    else -> msg = buffer.string()
                }
            } else {
                msg = buffer.string()
                // Error bodies are cut to their first 1000 characters before logging.
                msg = if (msg.length > 1000) msg.substring(0, 1000) else msg
            }
        } catch (e: Exception) {
            endTime = System.nanoTime()
            e.printStackTrace()
            // These messages mean file not found (code 404) and connection to the server timed out
            // (code 408).
            if (e is FileNotFoundException) {
                msg = "文件找不到！"
                code = 404
            } else if (e is ConnectTimeoutException || e is SocketTimeoutException) {
                msg = "连接服务器超时！"
                code = 408
            } else {
                msg = "$e"
            }
            // The synthetic response uses the mapped code and message both as its status message
            // and as a JSON-typed body.
            response = Response.Builder()
                    .request(finalRequest)
                    .protocol(Protocol.HTTP_1_1)
                    .code(code).message(msg)
                    .body(ResponseBody.create("application/json".toMediaTypeOrNull(), msg))
                    .build()
        } finally {
            // Elapsed nanoseconds become milliseconds with one decimal, floored at 0, so
            // 12,345,678 ns logs as 12.3ms. The labels read elapsed time and returned json.
            val time = String.format("%n耗时:%.1fms %n返回json:【%s】 ", Math.max((endTime - startTime) / 1e6, 0.0), msg)
            PluginLog.i(TAG, requestMsg + time)
        }
        return response
    }
}

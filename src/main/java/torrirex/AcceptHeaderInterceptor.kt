/*
 * Makes sure each outgoing OkHttp request has an Accept header. It copies the request's headers,
 * adds the default pair only if none is present, and sends the rebuilt request down the chain.
 */
package torrirex

import javax.inject.Inject
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds an Accept header to every request that does not already carry one.
 */
class AcceptHeaderInterceptor @Inject constructor() : Interceptor {
    @JvmField
    val acceptHeader: Pair<String, String> = "Accept" to "application/json;text/plain"

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val oldHeaders: Headers = originRequest.headers
        val builder: Headers.Builder = oldHeaders.newBuilder()
        addHeaderIfMissing(builder, acceptHeader)
        // Only the headers are replaced; the method, URL and body stay as in the original request.
        val newRequest = chain.request().newBuilder().headers(builder.build()).build()
        return chain.proceed(newRequest)
    }

    fun addHeaderIfMissing(
        builder: Headers.Builder,
        pair: Pair<String, String>
    ) {
        // OkHttp's name lookup ignores case, so an existing "accept" header of any value blocks
        // the default.
        if (builder[pair.first] == null) {
            builder.add(pair.first, pair.second)
        }
    }
}

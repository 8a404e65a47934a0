/*
 * Gives OkHttp's URL, request, response, client and connection-spec types property-style getters,
 * each forwarding to the matching accessor method. The DEPRECATION_ERROR suppression lets these
 * calls compile where those methods are deprecated at error level.
 */
@file:Suppress("DEPRECATION_ERROR")

package torrirex

import okhttp3.Cache
import okhttp3.ConnectionSpec
import okhttp3.CookieJar
import okhttp3.Dispatcher
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.TlsVersion

/**
 * Percent-encoded form, unlike the decoded pathSegments below.
 */
val HttpUrl.encodedPath: String
    get() = encodedPath()

val Response.code: Int
    get() = code()

val HttpUrl.pathSegments: List<String>
    get() = pathSegments()

/**
 * The explicit port, or the scheme's default, such as 443 for https.
 */
val HttpUrl.port: Int
    get() = port()

val HttpUrl.scheme: String
    get() = scheme()

val HttpUrl.queryParameterNames: Set<String>
    get() = queryParameterNames()

/**
 * Null means the spec does not restrict TLS versions.
 */
val ConnectionSpec.tlsVersions: List<TlsVersion>?
    get() = tlsVersions()

val HttpUrl.host: String
    get() = host()

val OkHttpClient.cookieJar: CookieJar
    get() = cookieJar()

val Response.message: String
    get() = message()

val Response.request: Request
    get() = request()

val Response.protocol: Protocol
    get() = protocol()

/**
 * Null when the client has no cache configured.
 */
val OkHttpClient.cache: Cache?
    get() = cache()

val Request.method: String
    get() = method()

val Response.headers: Headers
    get() = headers()

val OkHttpClient.dispatcher: Dispatcher
    get() = dispatcher()

val Request.headers: Headers
    get() = headers()

val OkHttpClient.connectionSpecs: List<ConnectionSpec>
    get() = connectionSpecs()

val Request.url: HttpUrl
    get() = url()

val Response.body: ResponseBody?
    get() = body()

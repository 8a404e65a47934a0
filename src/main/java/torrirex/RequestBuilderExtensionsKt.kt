/*
 * Adds Ktor HttpRequestBuilder helpers for Accept, Authorization and Cookie headers, host and port
 * shortcuts on the URL, and header and query setters that skip null values. The auth helpers go
 * through the local header helper, which appends the value's toString.
 */
package torrirex

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.Cookie
import io.ktor.http.CookieEncoding
import io.ktor.http.HttpHeaders
import io.ktor.http.renderCookieHeader
import io.ktor.util.encodeBase64

fun HttpRequestBuilder.accept(contentType: ContentType) {
    headers.append(HttpHeaders.Accept, contentType.toString())
}

fun HttpRequestBuilder.basicAuth(username: String, password: String) {
    // Username and password are joined with a colon, then Base64-encoded as one string.
    header(HttpHeaders.Authorization, "Basic " + "$username:$password".encodeBase64())
}

fun HttpRequestBuilder.bearerAuth(token: String) {
    header(HttpHeaders.Authorization, "Bearer $token")
}

/**
 * 方便设置Cookie
 */
fun HttpRequestBuilder.cookie(
    name: String, value: String,
    maxAge: Int = 0, encoding: CookieEncoding? = null,
    domain: String? = null, path: String? = null,
    secure: Boolean = false, httpOnly: Boolean = false,
    extensions: Map<String, String?> = emptyMap()
) {
    // A null encoding falls back to URI encoding.
    val renderCookieHeader = renderCookieHeader(
        Cookie(
            name,
            value,
            maxAge = maxAge,
            encoding = encoding ?: CookieEncoding.URI_ENCODING,
            domain = domain,
            path = path,
            secure = secure,
            httpOnly = httpOnly,
            extensions = extensions
        )
    )
    // The first cookie creates the header. Later cookies are appended with "; " so one Cookie
    // header carries all of them.
    if (!headers.contains(HttpHeaders.Cookie)) {
        headers.append(HttpHeaders.Cookie, renderCookieHeader)
    } else {
        headers[HttpHeaders.Cookie] += "; $renderCookieHeader"
    }
}

var HttpRequestBuilder.host: String
    get() = url.host
    set(value) {
        url.host = value
    }

var HttpRequestBuilder.port: Int
    get() = url.port
    set(value) {
        url.port = value
    }

fun HttpRequestBuilder.header(key: String, o: Any?) {
    // Null adds nothing. Repeated calls append further values instead of replacing earlier ones.
    o?.let { headers.append(key, it.toString()) }
}

fun HttpRequestBuilder.parameter(key: String, o: Any?) {
    o?.let { url.parameters.append(key, it.toString()) }
}

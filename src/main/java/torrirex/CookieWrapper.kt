package torrirex

import java.net.HttpCookie

/**
 * A cookie in the form the persistent cookie store keeps it with Gson (used by
 * PersistentCookieStore and the StoredCookies*Type tokens): the HttpCookie's fields copied out,
 * and the http-only flag, which HttpCookie keeps out of Gson's reach, set on its own.
 */
class CookieWrapper(cookie: HttpCookie?) {
    private val name: String = cookie?.name.orEmpty()
    private val value: String? = cookie?.value
    private val comment: String? = cookie?.comment
    private val commentURL: String? = cookie?.commentURL
    private val domain: String? = cookie?.domain
    private val maxAge: Long = cookie?.maxAge ?: -1L
    private val path: String? = cookie?.path
    private val portlist: String? = cookie?.portlist
    private val secure: Boolean = cookie?.secure ?: false
    private val version: Int = cookie?.version ?: 1
    private val discard: Boolean = cookie?.discard ?: false
    private var httpOnly: Boolean = cookie?.isHttpOnly ?: false

    fun setHttpOnly(httpOnly: Boolean) {
        this.httpOnly = httpOnly
    }

    fun toHttpCookie(): HttpCookie = HttpCookie(name, value).also {
        it.comment = comment
        it.commentURL = commentURL
        it.domain = domain
        it.maxAge = maxAge
        it.path = path
        it.portlist = portlist
        it.secure = secure
        it.version = version
        it.discard = discard
        it.isHttpOnly = httpOnly
    }
}

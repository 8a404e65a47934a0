package torrirex

import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI
import java.net.URISyntaxException

/**
 * A named cookie store kept in memory (PersistentCookieStore mirrors it to preferences): cookies
 * indexed by their effective URI (scheme "http" and the host), expired ones dropped when read.
 */
open class InMemoryCookieStore(private val name: String) : CookieStore {
    protected val uriIndex: MutableMap<URI, MutableList<HttpCookie>> = HashMap()

    @Synchronized
    override fun add(uri: URI?, cookie: HttpCookie?) {
        if (uri == null || cookie == null) return
        val cookies = uriIndex.getOrPut(getEffectiveURI(uri)) { ArrayList() }
        cookies.remove(cookie)
        cookies.add(cookie)
    }

    @Synchronized
    override fun get(uri: URI?): List<HttpCookie> {
        if (uri == null) return emptyList()
        val cookies = uriIndex[getEffectiveURI(uri)] ?: return emptyList()
        cookies.removeAll { it.hasExpired() }
        return ArrayList(cookies)
    }

    @Synchronized
    override fun getCookies(): List<HttpCookie> {
        uriIndex.values.forEach { list -> list.removeAll { it.hasExpired() } }
        return uriIndex.values.flatten()
    }

    @Synchronized
    override fun getURIs(): List<URI> = ArrayList(uriIndex.keys)

    @Synchronized
    override fun remove(uri: URI?, cookie: HttpCookie?): Boolean {
        if (uri == null || cookie == null) return false
        return uriIndex[getEffectiveURI(uri)]?.remove(cookie) ?: false
    }

    @Synchronized
    override fun removeAll(): Boolean {
        val had = uriIndex.isNotEmpty()
        uriIndex.clear()
        return had
    }

    /** The index key of a URI: "http" and its host, so http and https share cookies. */
    protected fun getEffectiveURI(uri: URI): URI =
        try {
            URI("http", uri.host, null, null)
        } catch (e: URISyntaxException) {
            uri
        }

    override fun toString(): String = "InMemoryCookieStore($name)"
}

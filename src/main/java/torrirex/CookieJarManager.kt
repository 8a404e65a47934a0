/*
 * Gives OkHttp one fixed CookieJar that forwards every call to whichever jar is active. A custom
 * jar wins when set. Otherwise a java.net CookieManager is used, backed by an in-memory store that
 * accepts all cookies. Jars can be swapped after the client is built.
 */
package torrirex

import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore
import net.gotev.cookiestore.InMemoryCookieStore
import net.gotev.cookiestore.okhttp.JavaNetCookieJar
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CookieJarManager {

    private val cookieStore: CookieStore = InMemoryCookieStore("NsagCookies")
    private val cookieManager = CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL)

    // 外部设置的 CookieJar，设置后优先于默认实现
    private var customCookieJar: CookieJar? = null

    // 默认使用java.net实现
    private val defaultCookieJar: CookieJar = JavaNetCookieJar(cookieManager)

    // 动态代理：确保OkHttp始终用最新的CookieJar
    val cookieJarProxy: CookieJar = object : CookieJar {
        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            return getActiveCookieJar().loadForRequest(url)
        }
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            getActiveCookieJar().saveFromResponse(url, cookies)
        }
    }

    // 获取当前生效的CookieJar
    private fun getActiveCookieJar(): CookieJar {
        return customCookieJar ?: defaultCookieJar
    }


    // 清除Cookie
    fun clearCookies() {
        // Only the default store is emptied; a custom jar keeps its cookies, but dropping it makes
        // the now-empty default active again.
        cookieStore.removeAll()
        customCookieJar = null
    }

    // 设置自定义CookieJar
    fun setCustomCookieJar(customCookieJar: CookieJar?) {
        this.customCookieJar = customCookieJar
    }
}

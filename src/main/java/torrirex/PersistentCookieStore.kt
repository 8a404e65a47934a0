/*
 * Cookie store that mirrors the in-memory index into SharedPreferences named after the store, one
 * JSON list of CookieWrapper per URI key. On construction each entry is parsed back into uriIndex,
 * and entries that fail to parse are skipped. add and remove change memory through the superclass
 * first and then rewrite that URI's JSON. removeAll clears both memory and preferences. Every step
 * locks on the class object, so all instances share one lock.
 */
package torrirex

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import java.net.HttpCookie
import java.net.URI

open class PersistentCookieStore(context: Context, private val name: String) :
    InMemoryCookieStore(name) {
    private val preferences: SharedPreferences
    private val gson: Gson

    init {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        gson = Gson()

        synchronized(PersistentCookieStore::class.java) {
            preferences.all.forEach {
                val key = it.key
                val value = it.value
                try {
                    // URI.create throws on a key that is not a valid URI, so such entries are
                    // dropped here along with malformed JSON.
                    uriIndex[URI.create(key)] =
                        gson.fromJson<List<CookieWrapper>>(
                            value.toString(), StoredCookiesLoadType().type
                        ).map { it.toHttpCookie() }.toMutableList()
                } catch (th: Throwable) {
                    "Error while loading key = $key, value = $value from cookie store named $name"
                }
            }
        }
    }

    override fun add(uri: URI?, cookie: HttpCookie?) {
        synchronized(PersistentCookieStore::class.java) {
            // A null URI is ignored, and neither memory nor preferences change.
            if (null == uri) {
                return
            }
            super.add(uri, cookie)
            val uri1 = getEffectiveURI(uri)
            // Reads the list after super.add so the saved JSON matches the updated in-memory
            // state. If there is no list under this key, preferences are left untouched.
            val storedCookies = (uriIndex[uri1] as List<HttpCookie?>?)
            if (storedCookies != null) {
                preferences.edit().putString(
                    uri1.toString(),
                    gson.toJson(
                        storedCookies.map {
                            CookieWrapper(it).also { ckw ->
                                ckw.setHttpOnly(it?.isHttpOnly!!)
                            }
                        },
                        StoredCookiesSaveType().type
                    )
                ).apply()
            }
        }
    }

    override fun remove(uri: URI?, cookie: HttpCookie?): Boolean {
        synchronized(PersistentCookieStore::class.java) {
            if (null != uri) {
                val remove = super.remove(uri, cookie)
                val uri1 = getEffectiveURI(uri)
                val storedCookies = (uriIndex[uri1] as List<HttpCookie?>?)
                val cookiesMap = storedCookies?.map { cookie ->
                    CookieWrapper(cookie).also {
                        it.setHttpOnly(cookie?.isHttpOnly!!)
                    }
                }
                val preferencesToStore = gson.toJson(
                    cookiesMap,
                    StoredCookiesRemoveType().type
                )

                preferences.edit().let {
                    // A missing list deletes the key, so preferences keep no stale cookies for
                    // this URI.
                    if (null == storedCookies) {
                        it.remove(uri1.toString())
                    } else {
                        it.putString(uri1.toString(), preferencesToStore)
                    }
                    it.apply()
                }

                // Returns the superclass result, while a null URI skips both stores and returns
                // false.
                return remove
            }
        }
        return false
    }

    override fun removeAll(): Boolean {
        synchronized(PersistentCookieStore::class.java) {
            super.removeAll()
            preferences.edit().clear().apply()
        }
        // Reports true whatever super.removeAll returned.
        return true
    }
}

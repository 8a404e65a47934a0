/*
 * Gson TypeToken for List<CookieWrapper>, used when loading stored cookies.
 */
package torrirex

import com.google.gson.reflect.TypeToken

class StoredCookiesLoadType : TypeToken<List<CookieWrapper>>()

/*
 * Gson TypeToken for List<CookieWrapper>, used when remove serializes cookies.
 */
package torrirex

import com.google.gson.reflect.TypeToken

class StoredCookiesRemoveType : TypeToken<List<CookieWrapper>>()

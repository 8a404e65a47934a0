/*
 * Stand-in for net.gotev.cookiestore.InMemoryCookieStore (net.gotev:cookie-store, not served by the
 * registry): a named java.net.CookieStore kept in memory. It hands every call on to the JDK's own
 * in-memory store (the one a plain java.net.CookieManager makes), which does the same job.
 */
package net.gotev.cookiestore

import java.net.CookieManager
import java.net.CookieStore

open class InMemoryCookieStore(val name: String) : CookieStore by CookieManager().cookieStore

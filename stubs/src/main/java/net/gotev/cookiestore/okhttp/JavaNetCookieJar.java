/*
 * Stand-in for net.gotev.cookiestore.okhttp.JavaNetCookieJar (net.gotev:cookie-store-okhttp, not
 * served by the registry). It hands every call on to okhttp3.JavaNetCookieJar from
 * com.squareup.okhttp3:okhttp-urlconnection, which does the same job: an OkHttp CookieJar over a
 * java.net.CookieHandler (such as a CookieManager).
 */
package net.gotev.cookiestore.okhttp;

import java.net.CookieHandler;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class JavaNetCookieJar implements CookieJar {

    private final okhttp3.JavaNetCookieJar delegate;

    public JavaNetCookieJar(CookieHandler cookieHandler) {
        this.delegate = new okhttp3.JavaNetCookieJar(cookieHandler);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        delegate.saveFromResponse(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return delegate.loadForRequest(url);
    }
}

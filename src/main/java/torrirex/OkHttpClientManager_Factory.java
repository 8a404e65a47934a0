/*
 * Assembles a SecureHttpClientFactory from seven dependencies, each taken from its own provider:
 * the logging, accept-header, terminal-header and login-state interceptors, an OkHttp cache, a DNS
 * proxy and a cookie jar. get asks every provider once and passes the results, in a fixed
 * positional order, to newInstance, which calls the constructor. No result is cached, so each get
 * builds a new factory object. Whether the dependencies are shared depends on how the providers
 * scope them.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of SecureHttpClientFactory, in the form Dagger generates. */
@DaggerGenerated
public final class OkHttpClientManager_Factory implements Factory<torrirex.SecureHttpClientFactory> {
  private final Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider;
  private final Provider<torrirex.AcceptHeaderInterceptor> acceptHeaderInterceptorProvider;
  private final Provider<app.dns.TerminalHeaderInterceptor> terminalHeaderInterceptorProvider;
  /**
   * On a 401 reply while logged in, this interceptor sets the login state to NotLogged.
   */
  private final Provider<torrirex.LoginStateInterceptor> loginStateInterceptorProvider;
  /**
   * The cache, DNS proxy and cookie jar come from their own providers. If those providers return
   * one scoped instance, every factory built here shares it.
   */
  private final Provider<okhttp3.Cache> cacheProvider;
  private final Provider<app.dns.DnsProxy> dnsProxyProvider;
  private final Provider<torrirex.CookieJarManager> cookieJarManagerProvider;

  /**
   * Only stores the providers; no dependency is built until get.
   */
  public OkHttpClientManager_Factory(Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<torrirex.AcceptHeaderInterceptor> acceptHeaderInterceptorProvider, Provider<app.dns.TerminalHeaderInterceptor> terminalHeaderInterceptorProvider, Provider<torrirex.LoginStateInterceptor> loginStateInterceptorProvider, Provider<okhttp3.Cache> cacheProvider, Provider<app.dns.DnsProxy> dnsProxyProvider, Provider<torrirex.CookieJarManager> cookieJarManagerProvider) {
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.acceptHeaderInterceptorProvider = acceptHeaderInterceptorProvider;
    this.terminalHeaderInterceptorProvider = terminalHeaderInterceptorProvider;
    this.loginStateInterceptorProvider = loginStateInterceptorProvider;
    this.cacheProvider = cacheProvider;
    this.dnsProxyProvider = dnsProxyProvider;
    this.cookieJarManagerProvider = cookieJarManagerProvider;
  }

  @Override
  public torrirex.SecureHttpClientFactory get() {
    // The argument order must match newInstance's parameters. All seven parameter types differ, so
    // a swapped pair fails to compile instead of wiring the wrong object.
    return newInstance(httpLoggingInterceptorProvider.get(), acceptHeaderInterceptorProvider.get(), terminalHeaderInterceptorProvider.get(), loginStateInterceptorProvider.get(), cacheProvider.get(), dnsProxyProvider.get(), cookieJarManagerProvider.get());
  }

  /**
   * create wraps the constructor, taking the same seven providers in the same order.
   */
  public static OkHttpClientManager_Factory create(Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<torrirex.AcceptHeaderInterceptor> acceptHeaderInterceptorProvider, Provider<app.dns.TerminalHeaderInterceptor> terminalHeaderInterceptorProvider, Provider<torrirex.LoginStateInterceptor> loginStateInterceptorProvider, Provider<okhttp3.Cache> cacheProvider, Provider<app.dns.DnsProxy> dnsProxyProvider, Provider<torrirex.CookieJarManager> cookieJarManagerProvider) {
    return new OkHttpClientManager_Factory(httpLoggingInterceptorProvider, acceptHeaderInterceptorProvider, terminalHeaderInterceptorProvider, loginStateInterceptorProvider, cacheProvider, dnsProxyProvider, cookieJarManagerProvider);
  }

  /**
   * Builds the factory from ready objects, without providers, passing them straight to the
   * constructor in the same order.
   */
  public static torrirex.SecureHttpClientFactory newInstance(okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor, torrirex.AcceptHeaderInterceptor acceptHeaderInterceptor, app.dns.TerminalHeaderInterceptor terminalHeaderInterceptor, torrirex.LoginStateInterceptor loginStateInterceptor, okhttp3.Cache cache, app.dns.DnsProxy dnsProxy, torrirex.CookieJarManager cookieJarManager) {
    return new torrirex.SecureHttpClientFactory(httpLoggingInterceptor, acceptHeaderInterceptor, terminalHeaderInterceptor, loginStateInterceptor, cache, dnsProxy, cookieJarManager);
  }
}

/*
 * Builds app.auth.AuthManager for Dagger from seven providers, one per constructor argument.
 * create wraps the providers in a factory. get then asks every provider for a value and passes the
 * values to newInstance, which calls the constructor directly. newInstance can also be called with
 * values already in hand, without any providers.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of AuthManager, in the form Dagger generates. */
@DaggerGenerated
public final class AuthManager_Factory implements Factory<app.auth.AuthManager> {
  /**
   * The seven providers are held in the order of AuthManager's constructor parameters, and the
   * constructor, get, create and newInstance all keep that order. All seven types differ, so an
   * order mismatch in one list fails to compile rather than passing an argument to the wrong
   * parameter.
   */
  private final Provider<torrirex.CookieJarManager> cookieJarManagerProvider;
  private final Provider<torrirex.ServiceSettings> serviceSettingsProvider;
  private final Provider<torrirex.TicketJobScheduler> ticketJobSchedulerProvider;
  private final Provider<auth.CasAuthManager> casAuthManagerProvider;
  private final Provider<app.auth.NsagAuth> nsagAuthProvider;
  private final Provider<app.auth.SharedCookiesAuth> sharedCookiesAuthProvider;
  private final Provider<torrirex.SecureHttpClientFactory> secureHttpClientFactoryProvider;

  public AuthManager_Factory(Provider<torrirex.CookieJarManager> cookieJarManagerProvider, Provider<torrirex.ServiceSettings> serviceSettingsProvider, Provider<torrirex.TicketJobScheduler> ticketJobSchedulerProvider, Provider<auth.CasAuthManager> casAuthManagerProvider, Provider<app.auth.NsagAuth> nsagAuthProvider, Provider<app.auth.SharedCookiesAuth> sharedCookiesAuthProvider, Provider<torrirex.SecureHttpClientFactory> secureHttpClientFactoryProvider) {
    this.cookieJarManagerProvider = cookieJarManagerProvider;
    this.serviceSettingsProvider = serviceSettingsProvider;
    this.ticketJobSchedulerProvider = ticketJobSchedulerProvider;
    this.casAuthManagerProvider = casAuthManagerProvider;
    this.nsagAuthProvider = nsagAuthProvider;
    this.sharedCookiesAuthProvider = sharedCookiesAuthProvider;
    this.secureHttpClientFactoryProvider = secureHttpClientFactoryProvider;
  }

  @Override
  public app.auth.AuthManager get() {
    // Each call of get asks every provider again, so whether two AuthManager objects share a
    // dependency depends on each provider's own scoping. This factory caches nothing and keeps no
    // AuthManager.
    return newInstance(cookieJarManagerProvider.get(), serviceSettingsProvider.get(), ticketJobSchedulerProvider.get(), casAuthManagerProvider.get(), nsagAuthProvider.get(), sharedCookiesAuthProvider.get(), secureHttpClientFactoryProvider.get());
  }

  public static AuthManager_Factory create(Provider<torrirex.CookieJarManager> cookieJarManagerProvider, Provider<torrirex.ServiceSettings> serviceSettingsProvider, Provider<torrirex.TicketJobScheduler> ticketJobSchedulerProvider, Provider<auth.CasAuthManager> casAuthManagerProvider, Provider<app.auth.NsagAuth> nsagAuthProvider, Provider<app.auth.SharedCookiesAuth> sharedCookiesAuthProvider, Provider<torrirex.SecureHttpClientFactory> secureHttpClientFactoryProvider) {
    return new AuthManager_Factory(cookieJarManagerProvider, serviceSettingsProvider, ticketJobSchedulerProvider, casAuthManagerProvider, nsagAuthProvider, sharedCookiesAuthProvider, secureHttpClientFactoryProvider);
  }

  /**
   * Static, so an AuthManager can be constructed from plain values without wrapping them in
   * providers.
   */
  public static app.auth.AuthManager newInstance(torrirex.CookieJarManager cookieJarManager, torrirex.ServiceSettings serviceSettings, torrirex.TicketJobScheduler ticketJobScheduler, auth.CasAuthManager casAuthManager, app.auth.NsagAuth nsagAuth, app.auth.SharedCookiesAuth sharedCookiesAuth, torrirex.SecureHttpClientFactory secureHttpClientFactory) {
    return new app.auth.AuthManager(cookieJarManager, serviceSettings, ticketJobScheduler, casAuthManager, nsagAuth, sharedCookiesAuth, secureHttpClientFactory);
  }
}

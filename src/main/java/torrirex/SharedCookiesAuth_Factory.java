/*
 * Builds app.auth.SharedCookiesAuth for Dagger from a NsagServiceRouter provider. Each call to
 * create() wraps the provider in a new factory. get() fetches a router from the provider and
 * passes it to newInstance, which calls the constructor. newInstance can also be called directly
 * with a router already in hand.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of SharedCookiesAuth, in the form Dagger generates. */
@DaggerGenerated
public final class SharedCookiesAuth_Factory implements Factory<app.auth.SharedCookiesAuth> {
  private final Provider<torrirex.NsagServiceRouter> nsagServiceRouterProvider;

  public SharedCookiesAuth_Factory(Provider<torrirex.NsagServiceRouter> nsagServiceRouterProvider) {
    this.nsagServiceRouterProvider = nsagServiceRouterProvider;
  }

  @Override
  public app.auth.SharedCookiesAuth get() {
    // A router is fetched from the provider on every call, so each call builds a new
    // SharedCookiesAuth.
    return newInstance(nsagServiceRouterProvider.get());
  }

  public static SharedCookiesAuth_Factory create(Provider<torrirex.NsagServiceRouter> nsagServiceRouterProvider) {
    return new SharedCookiesAuth_Factory(nsagServiceRouterProvider);
  }

  public static app.auth.SharedCookiesAuth newInstance(torrirex.NsagServiceRouter nsagServiceRouter) {
    return new app.auth.SharedCookiesAuth(nsagServiceRouter);
  }
}

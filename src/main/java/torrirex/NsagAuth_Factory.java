/*
 * Creates an NsagAuth around the NsagServiceRouter that the provider returns. Nothing is cached,
 * so each get yields a new NsagAuth.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of NsagAuth, in the form Dagger generates. */
@DaggerGenerated
public final class NsagAuth_Factory implements Factory<app.auth.NsagAuth> {
  private final Provider<torrirex.NsagServiceRouter> nsagServiceRouterProvider;

  public NsagAuth_Factory(Provider<torrirex.NsagServiceRouter> nsagServiceRouterProvider) {
    this.nsagServiceRouterProvider = nsagServiceRouterProvider;
  }

  @Override
  public app.auth.NsagAuth get() {
    // The router is requested only here, so building the factory does not yet ask the provider for
    // one.
    return newInstance(nsagServiceRouterProvider.get());
  }

  public static NsagAuth_Factory create(Provider<torrirex.NsagServiceRouter> nsagServiceRouterProvider) {
    return new NsagAuth_Factory(nsagServiceRouterProvider);
  }

  /**
   * Builds an NsagAuth directly from a router, without a provider.
   */
  public static app.auth.NsagAuth newInstance(torrirex.NsagServiceRouter nsagServiceRouter) {
    return new app.auth.NsagAuth(nsagServiceRouter);
  }
}

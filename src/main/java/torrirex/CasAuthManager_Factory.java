/*
 * Builds auth.CasAuthManager for Dagger from three providers: the NSAG service router, the
 * key-login starter and the service settings. create only stores the providers. Each get call
 * pulls one value from all three, in that order, and passes them to newInstance, which calls the
 * constructor. Whether managers share their dependencies therefore depends on how those providers
 * are scoped.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of CasAuthManager, in the form Dagger generates. */
@DaggerGenerated
public final class CasAuthManager_Factory implements Factory<auth.CasAuthManager> {
  private final Provider<torrirex.NsagServiceRouter> nsagServiceRouterProvider;
  private final Provider<torrirex.KeyLoginStarter> keyLoginStarterProvider;
  private final Provider<torrirex.ServiceSettings> serviceSettingsProvider;

  public CasAuthManager_Factory(Provider<torrirex.NsagServiceRouter> nsagServiceRouterProvider, Provider<torrirex.KeyLoginStarter> keyLoginStarterProvider, Provider<torrirex.ServiceSettings> serviceSettingsProvider) {
    this.nsagServiceRouterProvider = nsagServiceRouterProvider;
    this.keyLoginStarterProvider = keyLoginStarterProvider;
    this.serviceSettingsProvider = serviceSettingsProvider;
  }

  @Override
  public auth.CasAuthManager get() {
    // Providers are read here rather than in the constructor, so a dependency is built only when a
    // manager is asked for.
    return newInstance(nsagServiceRouterProvider.get(), keyLoginStarterProvider.get(), serviceSettingsProvider.get());
  }

  public static CasAuthManager_Factory create(Provider<torrirex.NsagServiceRouter> nsagServiceRouterProvider, Provider<torrirex.KeyLoginStarter> keyLoginStarterProvider, Provider<torrirex.ServiceSettings> serviceSettingsProvider) {
    return new CasAuthManager_Factory(nsagServiceRouterProvider, keyLoginStarterProvider, serviceSettingsProvider);
  }

  public static auth.CasAuthManager newInstance(torrirex.NsagServiceRouter nsagServiceRouter, torrirex.KeyLoginStarter keyLoginStarter, torrirex.ServiceSettings serviceSettings) {
    return new auth.CasAuthManager(nsagServiceRouter, keyLoginStarter, serviceSettings);
  }
}

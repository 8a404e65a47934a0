/*
 * Builds a LoginStateInterceptor around the ServiceSettings that the provider returns at each get,
 * so every get makes a new interceptor.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of LoginStateInterceptor, in the form Dagger generates. */
@DaggerGenerated
public final class LoginStateInterceptor_Factory implements Factory<torrirex.LoginStateInterceptor> {
  private final Provider<torrirex.ServiceSettings> serviceSettingsProvider;

  public LoginStateInterceptor_Factory(Provider<torrirex.ServiceSettings> serviceSettingsProvider) {
    this.serviceSettingsProvider = serviceSettingsProvider;
  }

  @Override
  public torrirex.LoginStateInterceptor get() {
    // The provider is asked here, at get time, not when the factory is built. The interceptor
    // therefore uses whatever settings the provider returns at that moment.
    return newInstance(serviceSettingsProvider.get());
  }

  public static LoginStateInterceptor_Factory create(Provider<torrirex.ServiceSettings> serviceSettingsProvider) {
    return new LoginStateInterceptor_Factory(serviceSettingsProvider);
  }

  /**
   * Builds an interceptor directly from a settings object, without going through a provider.
   */
  public static torrirex.LoginStateInterceptor newInstance(torrirex.ServiceSettings serviceSettings) {
    return new torrirex.LoginStateInterceptor(serviceSettings);
  }
}

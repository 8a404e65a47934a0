/*
 * Builds an NsagServiceRouter from the SecureHttpClientFactory that the provider returns, one new
 * router per get.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of NsagServiceRouter, in the form Dagger generates. */
@DaggerGenerated
public final class NsagServiceRouter_Factory implements Factory<torrirex.NsagServiceRouter> {
  private final Provider<torrirex.SecureHttpClientFactory> secureHttpClientFactoryProvider;

  public NsagServiceRouter_Factory(Provider<torrirex.SecureHttpClientFactory> secureHttpClientFactoryProvider) {
    this.secureHttpClientFactoryProvider = secureHttpClientFactoryProvider;
  }

  @Override
  public torrirex.NsagServiceRouter get() {
    // The client factory is requested at each get, not at construction, so a provider that returns
    // a new object each time gives each router its own.
    return newInstance(secureHttpClientFactoryProvider.get());
  }

  public static NsagServiceRouter_Factory create(Provider<torrirex.SecureHttpClientFactory> secureHttpClientFactoryProvider) {
    return new NsagServiceRouter_Factory(secureHttpClientFactoryProvider);
  }

  /**
   * Builds a router directly from a client factory, without a provider.
   */
  public static torrirex.NsagServiceRouter newInstance(torrirex.SecureHttpClientFactory secureHttpClientFactory) {
    return new torrirex.NsagServiceRouter(secureHttpClientFactory);
  }
}

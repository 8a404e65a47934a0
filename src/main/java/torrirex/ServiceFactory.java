/*
 * Builds PasovatManager instances for dependency injection. get takes a ScreenEventObservable and
 * a SecureHttpClientFactory from the two providers and passes them to the PasovatManager
 * constructor through newInstance. create is a static shortcut for the constructor, and
 * newInstance builds a manager from ready-made dependencies without providers.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

import vpn.PasovatManager;
import vpn.ScreenEventObservable;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ServiceFactory implements TypedCallback<PasovatManager> {
  private final Provider<ScreenEventObservable> primaryProvider;

  private final Provider<SecureHttpClientFactory> secondaryProvider;

  public ServiceFactory(Provider<ScreenEventObservable> primaryProvider, Provider<SecureHttpClientFactory> secondaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  public static PasovatManager newInstance(ScreenEventObservable transitionProvider, SecureHttpClientFactory bundleProvider) {
    return new PasovatManager(transitionProvider, bundleProvider);
  }

  public static ServiceFactory create(Provider<ScreenEventObservable> primaryProvider, Provider<SecureHttpClientFactory> secondaryProvider) {
    return new ServiceFactory(primaryProvider, secondaryProvider);
  }

  @Override
  public PasovatManager get() {
    // Each call asks both providers again and returns a new PasovatManager; this class keeps no
    // copy of it.
    ScreenEventObservable transitionProvider = primaryProvider.get();
    SecureHttpClientFactory bundleProvider = secondaryProvider.get();
    return newInstance(transitionProvider, bundleProvider);
  }
}

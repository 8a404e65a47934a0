package torrirex;

import vpn.PasovatManager;
import vpn.ScreenEventObservable;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ServiceFactory implements TypedCallback<PasovatManager> {
  private final Provider2<ScreenEventObservable> primaryProvider;

  private final Provider2<SecureHttpClientFactory> secondaryProvider;

  public ServiceFactory(Provider2<ScreenEventObservable> primaryProvider, Provider2<SecureHttpClientFactory> secondaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  public static PasovatManager newInstance(ScreenEventObservable transitionProvider, SecureHttpClientFactory bundleProvider) {
    return new PasovatManager(transitionProvider, bundleProvider);
  }

  public static ServiceFactory create(Provider2<ScreenEventObservable> primaryProvider, Provider2<SecureHttpClientFactory> secondaryProvider) {
    return new ServiceFactory(primaryProvider, secondaryProvider);
  }

  @Override
  public PasovatManager get() {
    ScreenEventObservable transitionProvider = primaryProvider.get();
    SecureHttpClientFactory bundleProvider = secondaryProvider.get();
    return newInstance(transitionProvider, bundleProvider);
  }
}

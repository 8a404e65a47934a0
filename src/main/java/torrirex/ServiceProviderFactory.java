package torrirex;

import proxy.TicketsCallbackImpl;

import app.sdk.PPSManager;

/**
 * Factory that builds a {@link TicketsCallbackImpl} from the provided {@link PPSManager}.
 */
@ScopeInfo
@FactoryGenerated
@QualifierInfo
public final class ServiceProviderFactory implements TypedCallback<TicketsCallbackImpl> {
  /**
   * The PPSManager is fetched from this provider on every get call, never earlier.
   */
  public final Provider2<PPSManager> ppsManagerProvider;

  public ServiceProviderFactory(Provider2<PPSManager> ppsManagerProvider) {
    this.ppsManagerProvider = ppsManagerProvider;
  }

  @Override
  public TicketsCallbackImpl get() {
    // There is no caching here: each call builds a new TicketsCallbackImpl.
    return createInstance(ppsManagerProvider.get());
  }

  public static ServiceProviderFactory create(Provider2<PPSManager> ppsManagerProvider) {
    return new ServiceProviderFactory(ppsManagerProvider);
  }

  public static TicketsCallbackImpl createInstance(PPSManager ppsManager) {
    return new TicketsCallbackImpl(ppsManager);
  }
}

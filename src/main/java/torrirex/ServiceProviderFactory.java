/*
 * Builds a TicketsCallbackImpl from a PPSManager that it obtains through an injected Provider.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

import proxy.TicketsCallbackImpl;

import app.sdk.PPSManager;

/**
 * Factory that builds a {@link TicketsCallbackImpl} from the provided {@link PPSManager}.
 */
@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class ServiceProviderFactory implements TypedCallback<TicketsCallbackImpl> {
  public final Provider<PPSManager> ppsManagerProvider;

  public ServiceProviderFactory(Provider<PPSManager> ppsManagerProvider) {
    this.ppsManagerProvider = ppsManagerProvider;
  }

  @Override
  public TicketsCallbackImpl get() {
    // Every call pulls a PPSManager from the provider and constructs a new instance, so repeated
    // calls return distinct objects; this class caches nothing.
    return createInstance(ppsManagerProvider.get());
  }

  public static ServiceProviderFactory create(Provider<PPSManager> ppsManagerProvider) {
    return new ServiceProviderFactory(ppsManagerProvider);
  }

  /**
   * Static path for callers that already hold a PPSManager and have no need for the provider.
   */
  public static TicketsCallbackImpl createInstance(PPSManager ppsManager) {
    return new TicketsCallbackImpl(ppsManager);
  }
}

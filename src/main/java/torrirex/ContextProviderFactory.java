package torrirex;

import vpn.NetworkChangeObservable;

import android.content.Context;

/**
 * Factory that builds a {@link NetworkChangeObservable} from the provided {@link Context}.
 */
@ScopeInfo("javax.inject.Singleton")
@FactoryGenerated
@QualifierInfo("com.zentafen.nsagsdk.di.ApplicationContext")
public final class ContextProviderFactory implements TypedCallback<NetworkChangeObservable> {
  public final Provider2<Context> contextProvider;

  /**
   * The Context is resolved from the provider on every get call.
   */
  public ContextProviderFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkChangeObservable get() {
    // The Singleton scope annotation does not make get cache anything. Each call builds a new
    // NetworkChangeObservable.
    return createInstance(contextProvider.get());
  }

  public static ContextProviderFactory create(Provider2<Context> contextProvider) {
    return new ContextProviderFactory(contextProvider);
  }

  public static NetworkChangeObservable createInstance(Context context) {
    return new NetworkChangeObservable(context);
  }
}

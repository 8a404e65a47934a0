/*
 * Builds a NetworkChangeObservable from a Context that it obtains through an injected Provider.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

import vpn.NetworkChangeObservable;

import android.content.Context;

/**
 * Factory that builds a {@link NetworkChangeObservable} from the provided {@link Context}.
 */
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata("com.zentafen.nsagsdk.di.ApplicationContext")
public final class ContextProviderFactory implements TypedCallback<NetworkChangeObservable> {
  public final Provider<Context> contextProvider;

  public ContextProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkChangeObservable get() {
    // Every call pulls a Context from the provider and constructs a new observable, so repeated
    // calls return distinct objects; this class caches nothing.
    return createInstance(contextProvider.get());
  }

  public static ContextProviderFactory create(Provider<Context> contextProvider) {
    return new ContextProviderFactory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context and have no need for the provider.
   */
  public static NetworkChangeObservable createInstance(Context context) {
    return new NetworkChangeObservable(context);
  }
}

package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of TunManager, in the form Dagger generates. */
@DaggerGenerated
public final class TunManager_Factory implements Factory<vpn.TunManager> {
  private final Provider<android.content.Context> contextProvider;

  public TunManager_Factory(Provider<android.content.Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public vpn.TunManager get() {
    return newInstance(contextProvider.get());
  }

  public static TunManager_Factory create(Provider<android.content.Context> contextProvider) {
    return new TunManager_Factory(contextProvider);
  }

  public static vpn.TunManager newInstance(android.content.Context context) {
    return new vpn.TunManager(context);
  }
}

/*
 * Supplies vpn.ScreenEventObservable objects. The Context provider is stored when the factory is
 * made. Each get() asks it for a Context and passes that to the constructor through newInstance.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of ScreenEventObservable, in the form Dagger generates. */
@DaggerGenerated
public final class ScreenEventObservable_Factory implements Factory<vpn.ScreenEventObservable> {
  private final Provider<android.content.Context> contextProvider;

  public ScreenEventObservable_Factory(Provider<android.content.Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public vpn.ScreenEventObservable get() {
    // Each call builds a new ScreenEventObservable, and this factory keeps no instance of its own.
    return newInstance(contextProvider.get());
  }

  public static ScreenEventObservable_Factory create(Provider<android.content.Context> contextProvider) {
    return new ScreenEventObservable_Factory(contextProvider);
  }

  public static vpn.ScreenEventObservable newInstance(android.content.Context context) {
    return new vpn.ScreenEventObservable(context);
  }
}

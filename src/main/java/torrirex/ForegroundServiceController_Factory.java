/*
 * Builds ForegroundServiceController objects for Dagger, taking the Context from the provider that
 * was supplied at creation.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of ForegroundServiceController, in the form Dagger generates. */
@DaggerGenerated
public final class ForegroundServiceController_Factory implements Factory<torrirex.ForegroundServiceController> {
  private final Provider<android.content.Context> contextProvider;

  public ForegroundServiceController_Factory(Provider<android.content.Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public torrirex.ForegroundServiceController get() {
    // Asks the provider for a Context on every call, so each get returns a new controller.
    return newInstance(contextProvider.get());
  }

  public static ForegroundServiceController_Factory create(Provider<android.content.Context> contextProvider) {
    return new ForegroundServiceController_Factory(contextProvider);
  }

  /**
   * Builds a controller directly from a Context, without going through a provider.
   */
  public static torrirex.ForegroundServiceController newInstance(android.content.Context context) {
    return new torrirex.ForegroundServiceController(context);
  }
}

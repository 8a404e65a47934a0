/*
 * Builds torrirex.PkiKeyService from the Application. get() reads the application provider and
 * passes the result to newInstance, which calls the constructor, so each get() gives a new
 * service.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of PkiKeyService, in the form Dagger generates. */
@DaggerGenerated
public final class PkiKeyService_Factory implements Factory<torrirex.PkiKeyService> {
  private final Provider<android.app.Application> applicationProvider;

  public PkiKeyService_Factory(Provider<android.app.Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public torrirex.PkiKeyService get() {
    return newInstance(applicationProvider.get());
  }

  public static PkiKeyService_Factory create(Provider<android.app.Application> applicationProvider) {
    return new PkiKeyService_Factory(applicationProvider);
  }

  /**
   * Usable without a factory when the Application is already at hand.
   */
  public static torrirex.PkiKeyService newInstance(android.app.Application application) {
    return new torrirex.PkiKeyService(application);
  }
}

/*
 * Creates app.sdk.PPSManager objects. get() pulls the router, the log rotator and the Application
 * from its providers and passes them to newInstance, which calls the constructor. create and
 * newInstance are static entry points for code that holds providers or plain objects.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of PPSManager, in the form Dagger generates. */
@DaggerGenerated
public final class PPSManager_Factory implements Factory<app.sdk.PPSManager> {
  /**
   * Each provider is asked again on every get(), so whether a dependency is shared depends on the
   * provider's own scoping.
   */
  private final Provider<torrirex.NsagServiceRouter> nsagServiceRouterProvider;
  private final Provider<app.logging.LogRotator> logRotatorProvider;
  private final Provider<android.app.Application> applicationProvider;

  public PPSManager_Factory(Provider<torrirex.NsagServiceRouter> nsagServiceRouterProvider, Provider<app.logging.LogRotator> logRotatorProvider, Provider<android.app.Application> applicationProvider) {
    this.nsagServiceRouterProvider = nsagServiceRouterProvider;
    this.logRotatorProvider = logRotatorProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public app.sdk.PPSManager get() {
    // Nothing is cached here, so each call builds a new PPSManager.
    return newInstance(nsagServiceRouterProvider.get(), logRotatorProvider.get(), applicationProvider.get());
  }

  public static PPSManager_Factory create(Provider<torrirex.NsagServiceRouter> nsagServiceRouterProvider, Provider<app.logging.LogRotator> logRotatorProvider, Provider<android.app.Application> applicationProvider) {
    return new PPSManager_Factory(nsagServiceRouterProvider, logRotatorProvider, applicationProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the three dependencies.
   */
  public static app.sdk.PPSManager newInstance(torrirex.NsagServiceRouter nsagServiceRouter, app.logging.LogRotator logRotator, android.app.Application application) {
    return new app.sdk.PPSManager(nsagServiceRouter, logRotator, application);
  }
}

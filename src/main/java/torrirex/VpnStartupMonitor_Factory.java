package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Hand-written in the form Dagger generates for the injectable constructor of VpnStartupMonitor. */
@DaggerGenerated
public final class VpnStartupMonitor_Factory implements Factory<torrirex.VpnStartupMonitor> {
  private final Provider<android.app.Application> applicationProvider;
  private final Provider<app.logging.LogRotator> logRotatorProvider;
  private final Provider<torrirex.ForegroundServiceController> foregroundServiceControllerProvider;

  public VpnStartupMonitor_Factory(Provider<android.app.Application> applicationProvider, Provider<app.logging.LogRotator> logRotatorProvider, Provider<torrirex.ForegroundServiceController> foregroundServiceControllerProvider) {
    this.applicationProvider = applicationProvider;
    this.logRotatorProvider = logRotatorProvider;
    this.foregroundServiceControllerProvider = foregroundServiceControllerProvider;
  }

  @Override
  public torrirex.VpnStartupMonitor get() {
    return newInstance(applicationProvider.get(), logRotatorProvider.get(), foregroundServiceControllerProvider.get());
  }

  public static VpnStartupMonitor_Factory create(Provider<android.app.Application> applicationProvider, Provider<app.logging.LogRotator> logRotatorProvider, Provider<torrirex.ForegroundServiceController> foregroundServiceControllerProvider) {
    return new VpnStartupMonitor_Factory(applicationProvider, logRotatorProvider, foregroundServiceControllerProvider);
  }

  public static torrirex.VpnStartupMonitor newInstance(android.app.Application application, app.logging.LogRotator logRotator, torrirex.ForegroundServiceController foregroundServiceController) {
    return new torrirex.VpnStartupMonitor(application, logRotator, foregroundServiceController);
  }
}

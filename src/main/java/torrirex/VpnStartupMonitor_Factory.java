package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger's factory for VpnStartupMonitor, in the form Dagger generates: its injectable constructor, then
 * its two @Inject members (the L3 and L4 VPN modules, as lazies).
 */
@DaggerGenerated
public final class VpnStartupMonitor_Factory implements Factory<VpnStartupMonitor> {
  private final Provider<android.app.Application> contextProvider;
  private final Provider<app.logging.LogRotator> logRotateProvider;
  private final Provider<ForegroundServiceController> foregroundServiceManagerProvider;
  private final Provider<? extends VpnObservables> l3VpnModuleProvider;
  private final Provider<? extends L4VpnModule> l4VpnModuleProvider;

  public VpnStartupMonitor_Factory(Provider<android.app.Application> contextProvider, Provider<app.logging.LogRotator> logRotateProvider, Provider<ForegroundServiceController> foregroundServiceManagerProvider, Provider<? extends VpnObservables> l3VpnModuleProvider, Provider<? extends L4VpnModule> l4VpnModuleProvider) {
    this.contextProvider = contextProvider;
    this.logRotateProvider = logRotateProvider;
    this.foregroundServiceManagerProvider = foregroundServiceManagerProvider;
    this.l3VpnModuleProvider = l3VpnModuleProvider;
    this.l4VpnModuleProvider = l4VpnModuleProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public VpnStartupMonitor get() {
    VpnStartupMonitor instance = newInstance(contextProvider.get(), logRotateProvider.get(), foregroundServiceManagerProvider.get());
    instance.l3VpnModule = DoubleCheck.lazy((Provider<VpnObservables>) l3VpnModuleProvider);
    instance.l4VpnModule = DoubleCheck.lazy((Provider<L4VpnModule>) l4VpnModuleProvider);
    return instance;
  }

  public static VpnStartupMonitor_Factory create(Provider<android.app.Application> contextProvider, Provider<app.logging.LogRotator> logRotateProvider, Provider<ForegroundServiceController> foregroundServiceManagerProvider, Provider<? extends VpnObservables> l3VpnModuleProvider, Provider<? extends L4VpnModule> l4VpnModuleProvider) {
    return new VpnStartupMonitor_Factory(contextProvider, logRotateProvider, foregroundServiceManagerProvider, l3VpnModuleProvider, l4VpnModuleProvider);
  }

  public static VpnStartupMonitor newInstance(android.app.Application context, app.logging.LogRotator logRotate, ForegroundServiceController foregroundServiceManager) {
    return new VpnStartupMonitor(context, logRotate, foregroundServiceManager);
  }
}

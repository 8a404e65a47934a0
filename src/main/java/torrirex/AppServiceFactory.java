/*
 * Dagger factory that builds a Tun2sslpManager from six injected providers. get() resolves a value
 * from each provider and passes them to the constructor in a fixed order. create() only wraps the
 * providers, while newInstance() builds the manager directly from ready objects with no providers
 * involved. The singleton scope is recorded as metadata only: this class keeps no instance, so
 * every get() call constructs a new manager.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

import proxy.SSLProxyManager;
import proxy.Tun2sslpManager;

import app.sdk.PPSManager;

import vpn.NetworkChangeObservable;
import vpn.TunManager;

import android.app.Application;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppServiceFactory implements TypedCallback<Tun2sslpManager> {
  /**
   * Field names do not follow the types they supply (moduleProvider gives SSLProxyManager,
   * sessionProvider gives TunManager), so match them to constructor arguments by type and
   * position.
   */
  public final Provider<Application> applicationProvider;
  public final Provider<SSLProxyManager> moduleProvider;
  public final Provider<TunManager> sessionProvider;
  public final Provider<RouteCalculation> networkProvider;
  public final Provider<PPSManager> storageProvider;
  public final Provider<NetworkChangeObservable> configProvider;

  public AppServiceFactory(
      Provider<Application> applicationProvider,
      Provider<SSLProxyManager> moduleProvider,
      Provider<TunManager> sessionProvider,
      Provider<RouteCalculation> networkProvider,
      Provider<PPSManager> storageProvider,
      Provider<NetworkChangeObservable> configProvider) {
    this.applicationProvider = applicationProvider;
    this.moduleProvider = moduleProvider;
    this.sessionProvider = sessionProvider;
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
    this.configProvider = configProvider;
  }

  /**
   * Each call asks all six providers again and passes the results in the constructor's parameter
   * order; reordering these arguments would hand the wrong object to each parameter.
   */
  @Override
  public Tun2sslpManager get() {
    return new Tun2sslpManager(
        applicationProvider.get(),
        moduleProvider.get(),
        sessionProvider.get(),
        networkProvider.get(),
        storageProvider.get(),
        configProvider.get());
  }

  /**
   * Static entry point used to build the factory; it only stores the providers and resolves none
   * of them until get() runs.
   */
  public static AppServiceFactory create(
      Provider<Application> applicationProvider,
      Provider<SSLProxyManager> moduleProvider,
      Provider<TunManager> sessionProvider,
      Provider<RouteCalculation> networkProvider,
      Provider<PPSManager> storageProvider,
      Provider<NetworkChangeObservable> configProvider) {
    return new AppServiceFactory(applicationProvider, moduleProvider, sessionProvider, networkProvider, storageProvider, configProvider);
  }

  /**
   * Builds a manager from already resolved objects, bypassing the providers, with the same
   * argument order as get().
   */
  public static Tun2sslpManager newInstance(
      Application application,
      SSLProxyManager sslProxyManager,
      TunManager tunManager,
      RouteCalculation networkMonitor,
      PPSManager ppsManager,
      NetworkChangeObservable networkChangeObservable) {
    return new Tun2sslpManager(application, sslProxyManager, tunManager, networkMonitor, ppsManager, networkChangeObservable);
  }
}

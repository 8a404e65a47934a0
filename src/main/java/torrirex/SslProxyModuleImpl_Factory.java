/*
 * Builds app.sdk.SSLProxyModuleImpl for Dagger from a proxy.SSLProxyManager and a
 * ForegroundServiceController: create stores the two providers, and get draws one of each and
 * hands them to newInstance, which calls the module's constructor.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of SSLProxyModuleImpl, in the form Dagger generates. */
@DaggerGenerated
public final class SslProxyModuleImpl_Factory implements Factory<app.sdk.SSLProxyModuleImpl> {
  private final Provider<proxy.SSLProxyManager> sSLProxyManagerProvider;
  private final Provider<torrirex.ForegroundServiceController> foregroundServiceControllerProvider;

  public SslProxyModuleImpl_Factory(Provider<proxy.SSLProxyManager> sSLProxyManagerProvider, Provider<torrirex.ForegroundServiceController> foregroundServiceControllerProvider) {
    this.sSLProxyManagerProvider = sSLProxyManagerProvider;
    this.foregroundServiceControllerProvider = foregroundServiceControllerProvider;
  }

  @Override
  public app.sdk.SSLProxyModuleImpl get() {
    // The factory keeps no instance, so every get builds a new module; the managers it receives
    // are shared only if their own providers return the same object.
    return newInstance(sSLProxyManagerProvider.get(), foregroundServiceControllerProvider.get());
  }

  public static SslProxyModuleImpl_Factory create(Provider<proxy.SSLProxyManager> sSLProxyManagerProvider, Provider<torrirex.ForegroundServiceController> foregroundServiceControllerProvider) {
    return new SslProxyModuleImpl_Factory(sSLProxyManagerProvider, foregroundServiceControllerProvider);
  }

  /**
   * Lets component code that already holds both dependencies construct the module without going
   * through providers.
   */
  public static app.sdk.SSLProxyModuleImpl newInstance(proxy.SSLProxyManager sSLProxyManager, torrirex.ForegroundServiceController foregroundServiceController) {
    return new app.sdk.SSLProxyModuleImpl(sSLProxyManager, foregroundServiceController);
  }
}

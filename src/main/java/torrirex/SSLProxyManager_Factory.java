/*
 * Builds proxy.SSLProxyManager objects for dependency injection. The constructor only stores the
 * five Provider objects. Each get() asks every provider for a value in turn and passes the results
 * to newInstance, which calls the constructor. Both create and newInstance are static, so calling
 * code can get a factory or an instance directly.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of SSLProxyManager, in the form Dagger generates. */
@DaggerGenerated
public final class SSLProxyManager_Factory implements Factory<proxy.SSLProxyManager> {
  /**
   * None of these providers is called when the factory is built. They are asked for values only
   * inside get().
   */
  private final Provider<app.sdk.PPSManager> pPSManagerProvider;
  private final Provider<torrirex.ServiceSettings> serviceSettingsProvider;
  private final Provider<android.app.Application> applicationProvider;
  private final Provider<proxy.TicketsCallbackImpl> ticketsCallbackImplProvider;
  private final Provider<torrirex.PolicyParser> policyParserProvider;

  public SSLProxyManager_Factory(Provider<app.sdk.PPSManager> pPSManagerProvider, Provider<torrirex.ServiceSettings> serviceSettingsProvider, Provider<android.app.Application> applicationProvider, Provider<proxy.TicketsCallbackImpl> ticketsCallbackImplProvider, Provider<torrirex.PolicyParser> policyParserProvider) {
    this.pPSManagerProvider = pPSManagerProvider;
    this.serviceSettingsProvider = serviceSettingsProvider;
    this.applicationProvider = applicationProvider;
    this.ticketsCallbackImplProvider = ticketsCallbackImplProvider;
    this.policyParserProvider = policyParserProvider;
  }

  @Override
  public proxy.SSLProxyManager get() {
    // Each call builds a new SSLProxyManager. Whether the five arguments are shared between calls
    // depends on the providers handed in, not on this factory. The arguments must keep the
    // constructor's parameter order.
    return newInstance(pPSManagerProvider.get(), serviceSettingsProvider.get(), applicationProvider.get(), ticketsCallbackImplProvider.get(), policyParserProvider.get());
  }

  public static SSLProxyManager_Factory create(Provider<app.sdk.PPSManager> pPSManagerProvider, Provider<torrirex.ServiceSettings> serviceSettingsProvider, Provider<android.app.Application> applicationProvider, Provider<proxy.TicketsCallbackImpl> ticketsCallbackImplProvider, Provider<torrirex.PolicyParser> policyParserProvider) {
    return new SSLProxyManager_Factory(pPSManagerProvider, serviceSettingsProvider, applicationProvider, ticketsCallbackImplProvider, policyParserProvider);
  }

  /**
   * get() calls this too, so code that already has the dependencies can build an instance without
   * any providers.
   */
  public static proxy.SSLProxyManager newInstance(app.sdk.PPSManager pPSManager, torrirex.ServiceSettings serviceSettings, android.app.Application application, proxy.TicketsCallbackImpl ticketsCallbackImpl, torrirex.PolicyParser policyParser) {
    return new proxy.SSLProxyManager(pPSManager, serviceSettings, application, ticketsCallbackImpl, policyParser);
  }
}

package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of L3VpnModuleImpl, in the form Dagger generates. */
@DaggerGenerated
public final class L3VpnModuleImpl_Factory implements Factory<app.sdk.L3VpnModuleImpl> {
  private final Provider<torrirex.ServiceSettings> serviceSettingsProvider;
  private final Provider<torrirex.VpnStateHolder> vpnStateHolderProvider;
  private final Provider<vpn.VpnManager> vpnManagerProvider;
  private final Provider<torrirex.ForegroundServiceController> foregroundServiceControllerProvider;
  private final Provider<android.content.Context> contextProvider;

  public L3VpnModuleImpl_Factory(Provider<torrirex.ServiceSettings> serviceSettingsProvider, Provider<torrirex.VpnStateHolder> vpnStateHolderProvider, Provider<vpn.VpnManager> vpnManagerProvider, Provider<torrirex.ForegroundServiceController> foregroundServiceControllerProvider, Provider<android.content.Context> contextProvider) {
    this.serviceSettingsProvider = serviceSettingsProvider;
    this.vpnStateHolderProvider = vpnStateHolderProvider;
    this.vpnManagerProvider = vpnManagerProvider;
    this.foregroundServiceControllerProvider = foregroundServiceControllerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public app.sdk.L3VpnModuleImpl get() {
    return newInstance(serviceSettingsProvider.get(), vpnStateHolderProvider.get(), vpnManagerProvider.get(), foregroundServiceControllerProvider.get(), contextProvider.get());
  }

  public static L3VpnModuleImpl_Factory create(Provider<torrirex.ServiceSettings> serviceSettingsProvider, Provider<torrirex.VpnStateHolder> vpnStateHolderProvider, Provider<vpn.VpnManager> vpnManagerProvider, Provider<torrirex.ForegroundServiceController> foregroundServiceControllerProvider, Provider<android.content.Context> contextProvider) {
    return new L3VpnModuleImpl_Factory(serviceSettingsProvider, vpnStateHolderProvider, vpnManagerProvider, foregroundServiceControllerProvider, contextProvider);
  }

  public static app.sdk.L3VpnModuleImpl newInstance(torrirex.ServiceSettings serviceSettings, torrirex.VpnStateHolder vpnStateHolder, vpn.VpnManager vpnManager, torrirex.ForegroundServiceController foregroundServiceController, android.content.Context context) {
    return new app.sdk.L3VpnModuleImpl(serviceSettings, vpnStateHolder, vpnManager, foregroundServiceController, context);
  }
}

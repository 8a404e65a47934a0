package torrirex;

import app.sdk.PPSManager;

import vpn.NetworkChangeObservable;
import vpn.PasovatManager;
import vpn.PingObservable;
import vpn.SessionHandler;
import vpn.TrafficObservable;
import vpn.TunManager;
import vpn.VpnManager;

import android.content.Context;

/**
 * Builds VpnManager instances from thirteen providers; the last two fill fields rather than
 * constructor arguments.
 */
@q69("javax.inject.Singleton")
@s52
@ye8("com.zentafen.nsagsdk.di.ApplicationContext")
public final class SdkComponentFactory implements oh3<VpnManager> {
  public final cc8<PPSManager> PPSManagerProvider;

  public final cc8<SessionHandler> SessionHandlerProvider;

  public final cc8<Context> contextProvider;

  public final cc8<PasovatManager> PasovatManagerProvider;

  public final cc8<TunManager> TunManagerProvider;

  public final cc8<NetworkChangeObservable> NetworkChangeObservableProvider;

  public final cc8<PolicyParser> PolicyParserProvider;

  public final cc8<RouteConfig> RouteConfigProvider;

  public final cc8<SecureHttpClientFactory> secureHttpClientFactoryProvider;

  public final cc8<ServiceSettings> AppSettingsProvider;

  public final cc8<VpnStateHolder> vpnStateHolderProvider;

  public final cc8<TrafficObservable> trafficObservableProvider;

  public final cc8<PingObservable> pingObservableProvider;

  /**
   * Only stores the providers; none is asked for a value until get() runs.
   */
  public SdkComponentFactory(cc8<PPSManager> PPSManagerProvider,
      cc8<SessionHandler> SessionHandlerProvider, cc8<Context> contextProvider,
      cc8<PasovatManager> PasovatManagerProvider, cc8<TunManager> TunManagerProvider,
      cc8<NetworkChangeObservable> NetworkChangeObservableProvider,
      cc8<PolicyParser> PolicyParserProvider, cc8<RouteConfig> RouteConfigProvider,
      cc8<SecureHttpClientFactory> secureHttpClientFactoryProvider,
      cc8<ServiceSettings> AppSettingsProvider,
      cc8<VpnStateHolder> vpnStateHolderProvider,
      cc8<TrafficObservable> trafficObservableProvider,
      cc8<PingObservable> pingObservableProvider) {
    this.PPSManagerProvider = PPSManagerProvider;
    this.SessionHandlerProvider = SessionHandlerProvider;
    this.contextProvider = contextProvider;
    this.PasovatManagerProvider = PasovatManagerProvider;
    this.TunManagerProvider = TunManagerProvider;
    this.NetworkChangeObservableProvider = NetworkChangeObservableProvider;
    this.PolicyParserProvider = PolicyParserProvider;
    this.RouteConfigProvider = RouteConfigProvider;
    this.secureHttpClientFactoryProvider = secureHttpClientFactoryProvider;
    this.AppSettingsProvider = AppSettingsProvider;
    this.vpnStateHolderProvider = vpnStateHolderProvider;
    this.trafficObservableProvider = trafficObservableProvider;
    this.pingObservableProvider = pingObservableProvider;
  }

  /**
   * Builds a VpnManager from ready values; unlike get(), it leaves trafficObservable and
   * pingObservable unset.
   */
  public static VpnManager provideComponent(PPSManager PPSManager,
      SessionHandler SessionHandler, Context context, PasovatManager PasovatManager,
      TunManager TunManager, NetworkChangeObservable NetworkChangeObservable,
      PolicyParser PolicyParser, RouteConfig RouteConfig,
      SecureHttpClientFactory secureHttpClientFactory, ServiceSettings AppSettings,
      VpnStateHolder vpnStateHolder) {
    // Argument order must match the VpnManager constructor exactly, since several neighbouring
    // parameters could be swapped unnoticed.
    return new VpnManager(PPSManager, SessionHandler, context, PasovatManager, TunManager, NetworkChangeObservable, PolicyParser, RouteConfig, secureHttpClientFactory, AppSettings, vpnStateHolder);
  }

  public static SdkComponentFactory create(
      cc8<PPSManager> PPSManagerProvider,
      cc8<SessionHandler> SessionHandlerProvider, cc8<Context> contextProvider,
      cc8<PasovatManager> PasovatManagerProvider, cc8<TunManager> TunManagerProvider,
      cc8<NetworkChangeObservable> NetworkChangeObservableProvider,
      cc8<PolicyParser> PolicyParserProvider, cc8<RouteConfig> RouteConfigProvider,
      cc8<SecureHttpClientFactory> secureHttpClientFactoryProvider,
      cc8<ServiceSettings> AppSettingsProvider,
      cc8<VpnStateHolder> vpnStateHolderProvider,
      cc8<TrafficObservable> trafficObservableProvider,
      cc8<PingObservable> pingObservableProvider) {
    return new SdkComponentFactory(PPSManagerProvider, SessionHandlerProvider, contextProvider, PasovatManagerProvider, TunManagerProvider, NetworkChangeObservableProvider, PolicyParserProvider, RouteConfigProvider, secureHttpClientFactoryProvider, AppSettingsProvider, vpnStateHolderProvider, trafficObservableProvider, pingObservableProvider);
  }

  /**
   * Each call builds a new VpnManager and asks every provider again, so nothing here is cached
   * between calls.
   */
  @Override
  public VpnManager get() {
    // Providers are read left to right in constructor order; the two observable providers are read
    // only after construction.
    VpnManager instance = new VpnManager(PPSManagerProvider.get(), SessionHandlerProvider.get(), contextProvider.get(), PasovatManagerProvider.get(), TunManagerProvider.get(), NetworkChangeObservableProvider.get(), PolicyParserProvider.get(), RouteConfigProvider.get(), secureHttpClientFactoryProvider.get(), AppSettingsProvider.get(), vpnStateHolderProvider.get());
    // These two are assigned after construction, so the VpnManager constructor cannot rely on them
    // being set yet.
    instance.trafficObservable = trafficObservableProvider.get();
    instance.pingObservable = pingObservableProvider.get();
    return instance;
  }
}
